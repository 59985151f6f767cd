/*
 * Checked exception holding the grille name rejected at creation; no message is set, so read
 * getGrilleName.
 */
package net.ixsavex.atlas.structure;

/**
 * 
 * Voir {@link StructureEditor#createGrille(java.lang.String)} 
 */
public class InvalidGrilleNameException extends Exception {

    private String grilleName;

    public InvalidGrilleNameException(String grilleName) {
        this.grilleName = grilleName;
    }

    public String getGrilleName() {
        return grilleName;
    }
}
