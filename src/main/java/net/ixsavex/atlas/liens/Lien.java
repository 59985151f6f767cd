/*
 * A lien joins two terms of the atlas inside a contexte.
 */
package net.ixsavex.atlas.liens;

import net.ixsavex.atlas.TermeInAtlas;
import net.ixsavex.atlas.structure.Contexte;

public interface Lien {

    public TermeInAtlas getTermeInAtlas1();

    public TermeInAtlas getTermeInAtlas2();

    public Contexte getContexte();

}
