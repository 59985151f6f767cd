/*
 * Modal dialog of a reaffectation: picks the contexte where every lien of the descripteur in the
 * secteur moves. The last target chosen is preselected; without one, the secteur's own contexte.
 */
package fr.belradex.desmodo.swing.editdialogs;

import fr.belradex.desmodo.conf.DesmodoConf;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import net.ixsavex.atlas.session.Session;
import net.ixsavex.atlas.session.SessionUtils;
import net.ixsavex.atlas.structure.Contexte;

public class ReaffectationDialog extends EditDialog {

    private int descripteurCode;
    private int secteurCode;
    private ContexteJList contexteJList;
    private Parameters currentParameters;

    public ReaffectationDialog(Frame frame, DesmodoConf desmodoConf, Session session, int descripteurCode, int secteurCode, Parameters lastParameters) {
        super(frame, desmodoConf, session, desmodoConf.locFenetre("dlg_reaffectation_title"));
        this.descripteurCode = descripteurCode;
        this.secteurCode = secteurCode;
        contexteJList = new ContexteJList(session, (lastParameters != null) ? lastParameters.targetContexteCode : secteurCode);
        JPanel panel = new JPanel(new BorderLayout(0, 5));
        panel.add(new JLabel(format(desmodoConf, session, "dlg_reaffectation_text", SessionUtils.getTermeInAtlas(session, descripteurCode), SessionUtils.getTermeInAtlas(session, secteurCode))), BorderLayout.NORTH);
        panel.add(new JScrollPane(contexteJList), BorderLayout.CENTER);
        showDialog(panel);
    }

    boolean doOk() {
        Contexte target = contexteJList.getSelectedValue();
        if (target == null) {
            return false;
        }
        SessionUtils.reaffectation(session, descripteurCode, secteurCode, target.getCode());
        currentParameters = new Parameters(target.getCode());
        return true;
    }

    /**
     * Null when the dialog was cancelled.
     */
    public Parameters getCurrentParameters() {
        return currentParameters;
    }


    /**
     * The choice to offer again at the next reaffectation.
     */
    public static class Parameters {

        private int targetContexteCode;

        Parameters(int targetContexteCode) {
            this.targetContexteCode = targetContexteCode;
        }

    }

}
