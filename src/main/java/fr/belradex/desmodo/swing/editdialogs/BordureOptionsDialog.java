/*
 * Modal dialog on a secteur's title: edits the colour of the secteur's term (applied on OK) and
 * chooses what comes next: getActionType gives 1 for a saisie, 2 for the lien order, 0 for
 * nothing more. The lien order is offered only when the secteur has two liens hiérarchiques or
 * more.
 */
package fr.belradex.desmodo.swing.editdialogs;

import fr.belradex.desmodo.conf.DesmodoConf;
import fr.belradex.desmodo.swing.attr.AttributeField;

import java.awt.Frame;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import net.ixsavex.atlas.AtlasAttributes;
import net.ixsavex.atlas.TermeInAtlas;
import net.ixsavex.atlas.liens.LienHierarchique;
import net.ixsavex.atlas.session.Session;
import net.ixsavex.atlas.session.SessionUtils;
import net.ixsavex.atlas.ventilation.Liaison;
import net.ixsavex.util.display.GridBagLayoutBuilder;

public class BordureOptionsDialog extends EditDialog {

    private TermeInAtlas termeInAtlas;
    private AttributeField colorField;
    private JRadioButton[] actionButtons = new JRadioButton[3];

    public BordureOptionsDialog(Frame frame, DesmodoConf desmodoConf, Session session, SaisieParameters saisieParameters) {
        super(frame, desmodoConf, session, desmodoConf.locFenetre("dlg_bordure_title") + " : " + SessionUtils.getLibelleString(session, saisieParameters.getSecteurTermeInAtlas()));
        termeInAtlas = saisieParameters.getSecteurTermeInAtlas();
        JPanel panel = new JPanel();
        GridBagLayoutBuilder builder = new GridBagLayoutBuilder(panel);
        colorField = AttributeField.newInstance(AtlasAttributes.getStandardAttributeDef(AtlasAttributes.COLOR_KEY), desmodoConf, termeInAtlas.getAttributeByKey(AtlasAttributes.COLOR_KEY));
        colorField.addTo(builder);
        ButtonGroup group = new ButtonGroup();
        for (int i = 0; i < 3; i++) {
            actionButtons[i] = new JRadioButton(desmodoConf.locFenetre("dlg_bordure_action" + i), i == 1);
            group.add(actionButtons[i]);
            builder.addFullLine(actionButtons[i], 0);
        }
        // Only liens hiérarchiques keep an order; a LienStructurel secteur follows its grille.
        List<Liaison> liaisonList = saisieParameters.getLiaisonList();
        actionButtons[2].setEnabled((liaisonList.size() > 1) && (liaisonList.get(0).getLien() instanceof LienHierarchique));
        showDialog(panel);
    }

    /**
     * A colour in error keeps the dialog open.
     */
    boolean doOk() {
        if (colorField.getChangeState() == -1) {
            return false;
        } else if (colorField.getChangeState() == 1) {
            SessionUtils.updateAttributeHolder(session, termeInAtlas, colorField.getChangeAttributeHolder());
        }
        return true;
    }

    public int getActionType() {
        for (int i = 1; i < 3; i++) {
            if (actionButtons[i].isSelected()) {
                return i;
            }
        }
        return 0;
    }

}
