/*
 * Changes one grille's contexte tree: create or restore contextes by idctxt, reparent them,
 * reorder them among siblings, toggle their active flag and remove them. Only createContexte
 * declares InvalidIdctxtException; setParent may throw RecursiveException and removeContexte
 * UnremovableContexteException.
 */
package net.ixsavex.atlas.structure;

import net.ixsavex.atlas.AtlasEditor;

/**
 * Interface permettant d'ajouter, de modifier et de supprimer les contextes d'une Grille.
 * 
 */
public interface GrilleEditor {

    public Contexte createContexte(String idctxt) throws ExistingIdctxtException, InvalidIdctxtException;

    public Contexte restoreContexte(String idctxt) throws ExistingIdctxtException;

    public void setParent(Contexte contexte, Contexte parent) throws RecursiveException;

    public void setActive(Contexte contexte, boolean active);

    public void removeContexte(Contexte contexte) throws UnremovableContexteException;

    public Grille getGrille();

    public void setChildIndex(Contexte contexte, int childIndex) throws IndexOutOfBoundsException;

    public AtlasEditor getAtlasEditor();

}
