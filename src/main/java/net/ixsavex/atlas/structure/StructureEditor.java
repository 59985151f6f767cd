/*
 * Adds and removes grilles of a Structure and hands out a GrilleEditor for editing one grille's
 * contextes.
 */
package net.ixsavex.atlas.structure;

/**
 * Interface permettant d'ajouter, de modifier et de supprimer les grilles d'une Structure.
 * 
 */
public interface StructureEditor {

    public boolean removeGrille(Grille grille);

    public GrilleEditor createGrille(String grilleName) throws ExistingGrilleNameException, InvalidGrilleNameException;

    public GrilleEditor getGrilleEditor(Grille grille);

    public Structure getStructure();

}
