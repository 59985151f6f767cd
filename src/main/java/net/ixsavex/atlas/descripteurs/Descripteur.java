/*
 * A descripteur of the atlas: its iddesc and its famille, the sans-famille contexte when it has
 * none.
 */
package net.ixsavex.atlas.descripteurs;

import net.ixsavex.atlas.TermeInAtlas;
import net.ixsavex.atlas.structure.Contexte;

public interface Descripteur extends TermeInAtlas {

    public Iddesc getIddesc();

    public Contexte getFamille();

}
