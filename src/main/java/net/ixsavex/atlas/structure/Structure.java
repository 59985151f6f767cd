/*
 * Groups the grilles of an atlas. They can be read as an ordered list or looked up by name, and
 * special contextes are fetched by a short code. The familles grille is reachable directly, and
 * listeners can be registered on the structure.
 */
package net.ixsavex.atlas.structure;

import net.ixsavex.atlas.Atlas;
import net.ixsavex.atlas.event.StructureListener;

/**
 * Désigne la structure de découpage de population d'une carte.
 * <p>
 * Une Structure est constituée d'un ensemble arbitraire de Grille.
 *
 * 
 */
public interface Structure {

    public Contexte getSpecialContexte(short specialCode);

    public GrilleList getGrilleList();

    /**
     * Renvoie la Grille avec le nom donné.
     */
    public Grille getGrille(String grilleName);

    /**
     * Renvoie la Grille des familles.
     * <p>
     * Une structure doit absolument posséder cette Grille dont le grilleName doit toujours avoir pour valeur la chaîne de longueur 0 : "".
     */
    public Grille getGrilleDesFamilles();

    public Atlas getAtlas();

    public void addStructureListener(StructureListener structureListener);

    public void removeStructureListener(StructureListener structureListener);

}
