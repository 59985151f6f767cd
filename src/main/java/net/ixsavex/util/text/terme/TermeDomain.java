/*
 * Finds a term by its code; null when the code is free.
 */
package net.ixsavex.util.text.terme;

public interface TermeDomain {

    public Terme getTermeByCode(int code) throws IllegalCodeException;

}
