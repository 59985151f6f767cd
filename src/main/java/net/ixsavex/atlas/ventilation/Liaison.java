/*
 * One end shown in a secteur: the lien and the term it leads to.
 */
package net.ixsavex.atlas.ventilation;

import net.ixsavex.atlas.TermeInAtlas;
import net.ixsavex.atlas.liens.Lien;

public class Liaison {

    private Secteur secteur;
    private Lien lien;
    private TermeInAtlas termeInAtlas;

    Liaison(Secteur secteur, Lien lien, TermeInAtlas termeInAtlas) {
        this.secteur = secteur;
        this.lien = lien;
        this.termeInAtlas = termeInAtlas;
    }

    public Secteur getSecteur() {
        return secteur;
    }

    public Lien getLien() {
        return lien;
    }

    public TermeInAtlas getTermeInAtlas() {
        return termeInAtlas;
    }

}
