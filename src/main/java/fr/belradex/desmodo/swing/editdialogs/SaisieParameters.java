/*
 * What a saisie is about: the terms the typed lines are joined to, the secteur term whose colour
 * the bordure options edit, and the liaisons of that secteur. saisie applies a list of lines to
 * the session and returns the lines refused.
 */
package fr.belradex.desmodo.swing.editdialogs;

import fr.belradex.desmodo.conf.DesmodoConf;

import java.util.ArrayList;
import java.util.List;

import net.ixsavex.atlas.TermeInAtlas;
import net.ixsavex.atlas.session.Session;
import net.ixsavex.atlas.ventilation.Secteur;
import net.ixsavex.atlas.ventilation.Ventilation;
import net.ixsavex.atlas.ventilation.Liaison;
import net.ixsavex.util.text.CleanedString;

public abstract class SaisieParameters {

    SaisieParameters() {
    }

    public abstract TermeInAtlas getSecteurTermeInAtlas();

    /**
     * The liaisons of the secteur, in their stored order.
     */
    public abstract List<Liaison> getLiaisonList();

    public abstract List<String> saisie(Session session, List<String> lineList);

    /**
     * The explanation shown above the text area.
     */
    abstract String getText(DesmodoConf desmodoConf, Session session);

    /**
     * One cleaned libelle a line; blank lines are dropped.
     */
    public static List<String> toLineList(String text) {
        List<String> lineList = new ArrayList<String>();
        for (String line : text.split("\n")) {
            CleanedString cleanedString = CleanedString.newInstance(line);
            if (cleanedString != null) {
                lineList.add(cleanedString.toString());
            }
        }
        return lineList;
    }

    static List<Liaison> getLiaisonList(TermeInAtlas root, TermeInAtlas secteurTermeInAtlas) {
        List<Liaison> liaisonList = new ArrayList<Liaison>();
        Ventilation ventilation = new Ventilation(root);
        for (int i = 0; i < ventilation.getSecteurCount(); i++) {
            Secteur secteur = ventilation.getSecteur(i);
            if (secteur.getSecteurTermeInAtlas().equals(secteurTermeInAtlas)) {
                for (int j = 0; j < secteur.getLiaisonCount(); j++) {
                    liaisonList.add(secteur.getLiaison(j));
                }
            }
        }
        return liaisonList;
    }

}
