/*
 * Read-only indexed view of grilles, read by count and position.
 */
package net.ixsavex.atlas.structure;

/**
 * Ensemble ordonné des Grilles de la structure.
 * 
 */
public interface GrilleList {

    public int getGrilleCount();

    public Grille getGrille(int index);

}
