/*
 * A part of a ventilation: the term it is about and its liaisons in order.
 */
package net.ixsavex.atlas.ventilation;

import java.util.ArrayList;
import java.util.List;

import net.ixsavex.atlas.TermeInAtlas;
import net.ixsavex.atlas.liens.Lien;

/**
 * Liaisons are added only from this package, through addLiaison while a Ventilation is being
 * built. Outside code reads them by count and index but cannot change the list.
 */
public class Secteur {

    private Ventilation ventilation;
    private TermeInAtlas secteurTermeInAtlas;
    private List<Liaison> liaisonList = new ArrayList<Liaison>();

    Secteur(Ventilation ventilation, TermeInAtlas secteurTermeInAtlas) {
        this.ventilation = ventilation;
        this.secteurTermeInAtlas = secteurTermeInAtlas;
    }

    public Ventilation getVentilation() {
        return ventilation;
    }

    public TermeInAtlas getSecteurTermeInAtlas() {
        return secteurTermeInAtlas;
    }

    public int getLiaisonCount() {
        return liaisonList.size();
    }

    public Liaison getLiaison(int index) {
        return liaisonList.get(index);
    }

    void addLiaison(Lien lien, TermeInAtlas termeInAtlas) {
        // Each Liaison points back to this secteur. The order of the calls is the order getLiaison
        // returns.
        liaisonList.add(new Liaison(this, lien, termeInAtlas));
    }

}
