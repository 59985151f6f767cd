/*
 * Modal dialog ordering the liaisons of a secteur: a numbered list with Up and Down buttons; OK
 * stores the new order in the liens.
 */
package fr.belradex.desmodo.swing.editdialogs;

import fr.belradex.desmodo.conf.DesmodoConf;
import fr.belradex.desmodo.swing.icons.DescripteurIndexIcon;
import fr.belradex.desmodo.swing.icons.IconUtils;
import fr.belradex.desmodo.swing.icons.IndexIconParameters;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collections;
import java.util.List;

import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import net.ixsavex.atlas.AtlasAttributes;
import net.ixsavex.atlas.TermeInAtlas;
import net.ixsavex.atlas.descripteurs.Descripteur;
import net.ixsavex.atlas.session.Session;
import net.ixsavex.atlas.session.SessionUtils;
import net.ixsavex.atlas.ventilation.Liaison;

public class LienOrderDialog extends EditDialog {

    /**
     * The model holds the working order that the buttons change. startList keeps the order at
     * opening for the comparison in doOk.
     */
    private DefaultListModel<Liaison> model = new DefaultListModel<Liaison>();
    private JList<Liaison> list = new JList<Liaison>(model);
    private List<Liaison> startList;

    public LienOrderDialog(Frame frame, DesmodoConf desmodoConf, Session session, SaisieParameters saisieParameters) {
        super(frame, desmodoConf, session, desmodoConf.locFenetre("dlg_lienorder_title") + " : " + SessionUtils.getLibelleString(session, saisieParameters.getSecteurTermeInAtlas()));
        startList = saisieParameters.getLiaisonList();
        for (Liaison liaison : startList) {
            model.addElement(liaison);
        }
        list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        list.setCellRenderer(new LiaisonRenderer());
        // Between 5 and 20 rows are visible: 2 liaisons still show 5 rows, and 30 show 20 and
        // scroll.
        list.setVisibleRowCount(Math.min(Math.max(model.size(), 5), 20));
        JPanel buttonPanel = new JPanel(new GridLayout(2, 1, 0, 5));
        buttonPanel.add(createMoveButton("dlg_lienorder_up", -1));
        buttonPanel.add(createMoveButton("dlg_lienorder_down", 1));
        // Placed at NORTH of its own panel, the two buttons keep their height and stay at the top
        // instead of stretching down beside the list.
        JPanel east = new JPanel(new BorderLayout());
        east.add(buttonPanel, BorderLayout.NORTH);
        JPanel panel = new JPanel(new BorderLayout(5, 0));
        panel.add(new JScrollPane(list), BorderLayout.CENTER);
        panel.add(east, BorderLayout.EAST);
        showDialog(panel);
    }

    /**
     * shift is -1 for Up and +1 for Down.
     */
    private JButton createMoveButton(String key, final int shift) {
        JButton button = new JButton(desmodoConf.locFenetre(key));
        button.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                int index = list.getSelectedIndex();
                int target = index + shift;
                // A click does nothing with no selection, on the first row for Up, or on the last
                // row for Down: with 4 rows, Down on index 3 gives target 4, which is not below 4.
                if ((index != -1) && (target >= 0) && (target < model.size())) {
                    // Removing and reinserting swaps the row with its neighbour: Up on index 2
                    // removes that row and inserts it at index 1.
                    model.add(target, model.remove(index));
                    // The moved row is selected again so repeated clicks keep moving it.
                    list.setSelectedIndex(target);
                    list.ensureIndexIsVisible(target);
                }
            }

        });
        return button;
    }

    boolean doOk() {
        // The model's elements are copied in display order.
        List<Liaison> liaisonList = Collections.list(model.elements());
        // List.equals compares element by element, so an order left as it was, or moved and put
        // back, writes nothing to the session.
        if (!liaisonList.equals(startList)) {
            SessionUtils.setLienOrder(session, liaisonList);
        }
        return true;
    }


    /**
     * Each liaison numbered in the colour of its term (of its famille for a descripteur).
     */
    private class LiaisonRenderer extends DefaultListCellRenderer {

        public Component getListCellRendererComponent(JList<?> jList, Object value, int index, boolean isSelected, boolean cellHasFocus) {
            super.getListCellRendererComponent(jList, value, index, isSelected, cellHasFocus);
            // The row's text is the term's own libelle, while its colour may come from the famille
            // below.
            TermeInAtlas termeInAtlas = ((Liaison) value).getTermeInAtlas();
            setText(SessionUtils.getLibelleString(session, termeInAtlas));
            if ((termeInAtlas instanceof Descripteur) && (((Descripteur) termeInAtlas).getFamille() != null)) {
                termeInAtlas = ((Descripteur) termeInAtlas).getFamille();
            }
            // The number is index + 1 out of model.size, as in ContexteJList.
            setIcon(new DescripteurIndexIcon(new IndexIconParameters(IconUtils.getIconDimension(getFont()), AtlasAttributes.getColor(termeInAtlas), getForeground(), getFontMetrics(getFont()), index + 1, model.size())));
            return this;
        }

    }

}
