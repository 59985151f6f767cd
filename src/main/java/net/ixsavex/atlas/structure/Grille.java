/*
 * A tree of contextes inside a Structure: first-level contextes are listed in order, any contexte
 * can be looked up by idctxt, and the grille knows its name and owning structure.
 */
package net.ixsavex.atlas.structure;

import net.ixsavex.atlas.TermeInAtlas;

/**
 * Structure arborescente de contextes appliquant une ou plusieurs variables statistiques.
 * <p>
 * Dans cette grille les contextes sont hiérarchisés et les enfants d'un parent sont ordonnés.
 * 
 */
public interface Grille extends TermeInAtlas {

    public String getGrilleName();

    public ContexteList getFirstLevelContexteList();

    public Contexte getContexteByIdctxt(String idctxt);

    public Structure getStructure();

}
