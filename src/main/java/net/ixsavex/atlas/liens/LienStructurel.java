/*
 * The link of a contexte to its parent in the grille: term 1 and the contexte are the parent,
 * term 2 is the child. It is derived from the grille, not stored in Liens.
 */
package net.ixsavex.atlas.liens;

import net.ixsavex.atlas.structure.Contexte;

public interface LienStructurel extends LienNaturel {

    public Contexte getChild();

}
