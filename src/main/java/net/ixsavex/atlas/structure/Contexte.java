/*
 * A node in a Grille's tree: it knows its parent, its ordered children, its position among
 * siblings, its identifier and its grille, and carries an active flag.
 */
package net.ixsavex.atlas.structure;

import net.ixsavex.atlas.TermeInAtlas;

/**
 * Désigne un contexte découpant une ou plusieurs variables en un ensemble de valeurs disjointes. 
 *
 */
public interface Contexte extends TermeInAtlas {

    public ContexteList getChildren();

    /**
     * A null result means no parent; StructureUtils gives such a contexte depth 0.
     */
    public Contexte getParent();

    /**
     * Renvoie l'index de l'enfant par rapport à son parent.
     * <p>
     * Ce n'est pas l'index dans la grille.
     * Par exemple si getChildIndex()=1, alors c'est le second enfant de son père.
     * 
     * @return l'index de l'enfant par rapport à son parent.
     */
    public int getChildIndex();

    public String getIdctxt();

    public Grille getGrille();

    public boolean isActive();

}
