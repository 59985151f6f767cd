/*
 * Checked exception holding the grille name that clashed during creation; it sets no message, so
 * read getGrilleName.
 */
package net.ixsavex.atlas.structure;

/**
 *   Voir {@link StructureEditor#createGrille(java.lang.String) } 
 */
public class ExistingGrilleNameException extends Exception {

    private String grilleName;

    public ExistingGrilleNameException(String grilleName) {
        this.grilleName = grilleName;
    }

    public String getGrilleName() {
        return grilleName;
    }
}
