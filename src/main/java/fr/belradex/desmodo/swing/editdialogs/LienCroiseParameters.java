/*
 * Saisie of descripteurs linked to two descripteurs at once, in the hors-grille contexte. The two
 * must differ: the same descripteur twice throws IllegalArgumentException.
 */
package fr.belradex.desmodo.swing.editdialogs;

import fr.belradex.desmodo.conf.DesmodoConf;

import java.util.ArrayList;
import java.util.List;

import net.ixsavex.atlas.TermeInAtlas;
import net.ixsavex.atlas.descripteurs.Descripteur;
import net.ixsavex.atlas.session.Session;
import net.ixsavex.atlas.session.SessionUtils;
import net.ixsavex.atlas.structure.StructureUtils;
import net.ixsavex.atlas.ventilation.Liaison;

public class LienCroiseParameters extends SaisieParameters {

    private Descripteur descripteur1;
    private Descripteur descripteur2;

    public LienCroiseParameters(Descripteur descripteur1, Descripteur descripteur2) {
        if (descripteur1.equals(descripteur2)) {
            throw new IllegalArgumentException("descripteur1 == descripteur2");
        }
        this.descripteur1 = descripteur1;
        this.descripteur2 = descripteur2;
    }

    public TermeInAtlas getSecteurTermeInAtlas() {
        return descripteur2;
    }

    /**
     * Such a secteur has no liaisons of its own to order.
     */
    public List<Liaison> getLiaisonList() {
        return new ArrayList<Liaison>();
    }

    public List<String> saisie(Session session, List<String> lineList) {
        SessionUtils.saisieDescripteurs(session, lineList, new Descripteur[]{descripteur1, descripteur2}, StructureUtils.getHorsgrilleContexte(session.getAtlas().getStructure()));
        return new ArrayList<String>();
    }

    String getText(DesmodoConf desmodoConf, Session session) {
        return EditDialog.format(desmodoConf, session, "dlg_saisie_liencroise", descripteur1, descripteur2);
    }

}
