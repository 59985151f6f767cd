/*
 * A term: a code unique in its domain, and libelles.
 */
package net.ixsavex.util.text.terme;

import net.ixsavex.util.text.LibelleHolder;

public interface Terme extends LibelleHolder {

    public int getCode();

    public TermeDomain getTermeDomain();

}
