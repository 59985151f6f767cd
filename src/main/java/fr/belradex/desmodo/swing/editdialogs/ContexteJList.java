/*
 * List of every contexte a lien can go to: the hors-grille one first, then each grille's contextes
 * in tree order, each numbered and indented by its depth. Shared by the reaffectation and lien
 * change dialogs.
 */
package fr.belradex.desmodo.swing.editdialogs;

import fr.belradex.desmodo.swing.icons.ContexteIndexIcon;
import fr.belradex.desmodo.swing.icons.IconUtils;
import fr.belradex.desmodo.swing.icons.IndentIcon;
import fr.belradex.desmodo.swing.icons.IndexIconParameters;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.ListSelectionModel;

import net.ixsavex.atlas.AtlasAttributes;
import net.ixsavex.atlas.session.Session;
import net.ixsavex.atlas.session.SessionUtils;
import net.ixsavex.atlas.structure.Contexte;
import net.ixsavex.atlas.structure.ContexteList;
import net.ixsavex.atlas.structure.GrilleList;
import net.ixsavex.atlas.structure.Structure;
import net.ixsavex.atlas.structure.StructureUtils;

/**
 * The model is filled once, in the constructor, and never changes after; the renderer reads both
 * the session and the model's size, so those fields must be set before any row is drawn.
 */
class ContexteJList extends JList<Contexte> {

    private Session session;
    /**
     * The renderer uses the model's size as the total count in each row's index icon.
     */
    private DefaultListModel<Contexte> model = new DefaultListModel<Contexte>();

    /**
     * The contexte of the given code is selected, when there is one.
     */
    ContexteJList(Session session, int selectedCode) {
        this.session = session;
        Structure structure = session.getAtlas().getStructure();
        // Added first, the hors-grille contexte sits at index 0 and so is numbered 1.
        model.addElement(StructureUtils.getHorsgrilleContexte(structure));
        GrilleList grilleList = structure.getGrilleList();
        for (int i = 0; i < grilleList.getGrilleCount(); i++) {
            ContexteList contexteList = StructureUtils.getContexteList(grilleList.getGrille(i), false);
            for (int j = 0; j < contexteList.getContexteCount(); j++) {
                model.addElement(contexteList.getContexte(j));
            }
        }
        setModel(model);
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Visible rows are capped at 20: 7 contextes show 7 rows, while 45 show 20 and scroll.
        setVisibleRowCount(Math.min(model.size(), 20));
        setCellRenderer(new ContexteRenderer());
        // When no contexte has the given code, nothing is selected and getSelectedValue gives null
        // to the calling dialog.
        for (int i = 0; i < model.size(); i++) {
            if (model.get(i).getCode() == selectedCode) {
                setSelectedIndex(i);
                // The selected row may lie beyond the visible rows, so the list is scrolled to it.
                ensureIndexIsVisible(i);
            }
        }
    }


    private class ContexteRenderer extends DefaultListCellRenderer {

        public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
            // The super call sets the selection colours and font, and the icon then reads the
            // foreground and font from them.
            super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
            Contexte contexte = (Contexte) value;
            setText(SessionUtils.getLibelleString(session, contexte));
            // The number is 1-based out of the model's size: the third row of 12 is numbered 3 of
            // 12.
            IndexIconParameters parameters = new IndexIconParameters(IconUtils.getIconDimension(getFont()), AtlasAttributes.getColor(contexte), getForeground(), getFontMetrics(getFont()), index + 1, model.size());
            // The indent is 10 times getProfondeur, so a contexte at depth 2 is shifted by 20.
            setIcon(new IndentIcon(new ContexteIndexIcon(parameters), 10 * StructureUtils.getProfondeur(contexte)));
            return this;
        }

    }

}
