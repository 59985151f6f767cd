/*
 * Saisie of descripteurs linked to one descripteur in one contexte: each line names a descripteur
 * (found by libelle, else created) joined to the descripteur by a lien in the contexte.
 */
package fr.belradex.desmodo.swing.editdialogs;

import fr.belradex.desmodo.conf.DesmodoConf;

import java.util.ArrayList;
import java.util.List;

import net.ixsavex.atlas.TermeInAtlas;
import net.ixsavex.atlas.descripteurs.Descripteur;
import net.ixsavex.atlas.session.Session;
import net.ixsavex.atlas.session.SessionUtils;
import net.ixsavex.atlas.structure.Contexte;
import net.ixsavex.atlas.ventilation.Liaison;

public class LienSimpleParameters extends SaisieParameters {

    private Descripteur descripteur;
    private Contexte contexte;

    public LienSimpleParameters(Descripteur descripteur, Contexte contexte) {
        this.descripteur = descripteur;
        this.contexte = contexte;
    }

    public TermeInAtlas getSecteurTermeInAtlas() {
        return contexte;
    }

    /**
     * The partners of the descripteur in the contexte, the same whichever of the two is the root.
     */
    public List<Liaison> getLiaisonList() {
        return getLiaisonList(descripteur, contexte);
    }

    public List<String> saisie(Session session, List<String> lineList) {
        SessionUtils.saisieDescripteurs(session, lineList, new Descripteur[]{descripteur}, contexte);
        return new ArrayList<String>();
    }

    String getText(DesmodoConf desmodoConf, Session session) {
        return EditDialog.format(desmodoConf, session, "dlg_saisie_liensimple", descripteur, contexte);
    }

}
