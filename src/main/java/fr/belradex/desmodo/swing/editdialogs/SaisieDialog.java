/*
 * Modal dialog of a saisie: a text area, one libelle a line, applied through the parameters on OK.
 * Lines the session refuses are listed in a message afterwards.
 */
package fr.belradex.desmodo.swing.editdialogs;

import fr.belradex.desmodo.conf.DesmodoConf;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import net.ixsavex.atlas.session.Session;
import net.ixsavex.atlas.session.SessionUtils;
import net.ixsavex.util.display.dialogs.MessageDialog;

public class SaisieDialog extends EditDialog {

    private SaisieParameters saisieParameters;
    /**
     * The area has 12 rows and 40 columns.
     */
    private JTextArea textArea = new JTextArea(12, 40);

    public SaisieDialog(Frame frame, DesmodoConf desmodoConf, Session session, SaisieParameters saisieParameters) {
        super(frame, desmodoConf, session, desmodoConf.locFenetre("dlg_saisie_title") + " : " + SessionUtils.getLibelleString(session, saisieParameters.getSecteurTermeInAtlas()));
        this.saisieParameters = saisieParameters;
        JPanel panel = new JPanel(new BorderLayout(0, 5));
        // The explanation depends on the parameters subclass: lien simple, lien croisé or lien
        // structurel.
        panel.add(new JLabel(saisieParameters.getText(desmodoConf, session)), BorderLayout.NORTH);
        panel.add(new JScrollPane(textArea), BorderLayout.CENTER);
        showDialog(panel);
    }

    boolean doOk() {
        // When the text holds only blank lines, nothing is applied, but the dialog still closes as
        // OK.
        List<String> lineList = SaisieParameters.toLineList(textArea.getText());
        if (!lineList.isEmpty()) {
            List<String> refusedList = saisieParameters.saisie(session, lineList);
            if (!refusedList.isEmpty()) {
                // The refused lines are shown one per line under the dlg_saisie_refus text, with
                // this dialog as owner.
                new MessageDialog(this, desmodoConf.locFenetre("dlg_msgerror_title"), desmodoConf.locFenetre("dlg_saisie_refus") + "\n" + String.join("\n", refusedList));
            }
        }
        // Refused lines do not keep the dialog open; their text is only reported in the message.
        return true;
    }

}
