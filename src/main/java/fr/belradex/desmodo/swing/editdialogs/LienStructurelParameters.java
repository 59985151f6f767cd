/*
 * Saisie of child contextes: each line is the idctxt of a new child of the contexte, shown in the
 * ventilation of the root contexte.
 */
package fr.belradex.desmodo.swing.editdialogs;

import fr.belradex.desmodo.conf.DesmodoConf;

import java.util.List;

import net.ixsavex.atlas.TermeInAtlas;
import net.ixsavex.atlas.session.Session;
import net.ixsavex.atlas.session.SessionUtils;
import net.ixsavex.atlas.structure.Contexte;
import net.ixsavex.atlas.ventilation.Liaison;

public class LienStructurelParameters extends SaisieParameters {

    private Contexte root;
    private Contexte contexte;

    public LienStructurelParameters(Contexte root, Contexte contexte) {
        this.root = root;
        this.contexte = contexte;
    }

    public TermeInAtlas getSecteurTermeInAtlas() {
        return contexte;
    }

    public List<Liaison> getLiaisonList() {
        return getLiaisonList(root, contexte);
    }

    public List<String> saisie(Session session, List<String> lineList) {
        return SessionUtils.saisieContextes(session, lineList, contexte);
    }

    String getText(DesmodoConf desmodoConf, Session session) {
        return EditDialog.format(desmodoConf, session, "dlg_saisie_lienstructurel", contexte);
    }

}
