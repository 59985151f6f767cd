/*
 * Modal dialog moving one lien hiérarchique to another contexte. A lien that already exists there
 * is refused with a message, and the dialog stays open.
 */
package fr.belradex.desmodo.swing.editdialogs;

import fr.belradex.desmodo.conf.DesmodoConf;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import net.ixsavex.atlas.liens.LienExistantException;
import net.ixsavex.atlas.liens.LienHierarchique;
import net.ixsavex.atlas.liens.LienSurLuiMemeException;
import net.ixsavex.atlas.session.Session;
import net.ixsavex.atlas.session.SessionUtils;
import net.ixsavex.atlas.structure.Contexte;
import net.ixsavex.atlas.ventilation.Liaison;
import net.ixsavex.util.display.dialogs.MessageDialog;

public class LienChangeDialog extends EditDialog {

    /**
     * The constructor casts the liaison's lien, so only a liaison holding a LienHierarchique can
     * open this dialog; any other lien throws ClassCastException.
     */
    private LienHierarchique lien;
    private ContexteJList contexteJList;

    public LienChangeDialog(Frame frame, DesmodoConf desmodoConf, Session session, Liaison liaison) {
        super(frame, desmodoConf, session, desmodoConf.locFenetre("dlg_lienchange_title"));
        lien = (LienHierarchique) liaison.getLien();
        // The list opens on the lien's current contexte.
        contexteJList = new ContexteJList(session, lien.getContexte().getCode());
        JPanel panel = new JPanel(new BorderLayout(0, 5));
        panel.add(new JLabel(format(desmodoConf, session, "dlg_lienchange_text", lien.getDescripteur1(), lien.getDescripteur2())), BorderLayout.NORTH);
        panel.add(new JScrollPane(contexteJList), BorderLayout.CENTER);
        showDialog(panel);
    }

    boolean doOk() {
        Contexte target = contexteJList.getSelectedValue();
        // With no selection, or with the current contexte still chosen, the dialog closes as OK
        // without a move.
        if ((target == null) || (target.equals(lien.getContexte()))) {
            return true;
        }
        try {
            // Each refusal below shows its message over the owner frame and falls through to
            // false, so the user can pick another contexte.
            SessionUtils.moveLien(session, lien, target);
            return true;
        } catch (LienSurLuiMemeException lslme) {
            new MessageDialog(getOwner(), desmodoConf.locFenetre("dlg_msgerror_title"), desmodoConf.locFenetre("dlg_msgerror_liensurluimeme"));
        } catch (LienExistantException lee) {
            new MessageDialog(getOwner(), desmodoConf.locFenetre("dlg_msgerror_title"), desmodoConf.locFenetre("dlg_msgerror_lienexistant"));
        }
        return false;
    }

}
