/*
 * Mouse mode that opens a ReaffectationDialog for a descriptor under the pointer: over types 2 and
 * 3 accepted by MouseModelUtils.testDescripteur, shown with cursor 13. The dialog receives the
 * descriptor's code, a secteur code and the parameters kept from the last confirmed dialog, so
 * choices carry over from one click to the next. Other positions use the shared WriteMode
 * handling, and no drag is started.
 */
package fr.belradex.desmodo.cartes.mousemodel.writemode;

import fr.belradex.desmodo.cartes.mousemodel.MouseModelUtils;
import fr.belradex.desmodo.cartes.mousemodel.MousePosition;
import fr.belradex.desmodo.swing.editdialogs.ReaffectationDialog;

import java.awt.event.MouseEvent;

import net.ixsavex.atlas.structure.StructureUtils;
import net.ixsavex.atlas.ventilation.Liaison;

class ReaffectationMode extends WriteMode {

    /**
     * Null until a dialog is confirmed; replaced after each confirmed dialog and left unchanged
     * when one is cancelled.
     */
    private ReaffectationDialog.Parameters reaffectationDialogParameters;

    ReaffectationMode() {
        super();
    }

    @Override
    public short getMoveCursorType(MousePosition mousePosition) {
        switch (mousePosition.getOverType()) {
            case 2:
            case 3:
                if (MouseModelUtils.testDescripteur(mousePosition)) {
                    return 13;
                } else {
                    return 1;
                }
            default:
                return getCommonMoveCursorType(mousePosition);
        }
    }

    @Override
    public void doClickRelease(MousePosition mousePosition, MouseEvent e) {
        short overType = mousePosition.getOverType();
        switch (overType) {
            case 2:
            case 3:
                if (MouseModelUtils.testDescripteur(mousePosition)) {
                    int targetDescripteurCode = mousePosition.getCurrentLibelleBlock().getTermeInAtlas().getCode();
                    Liaison liaison = mousePosition.getCurrentLiaison();
                    // The default secteur is the structure's hors-grille contexte, used when the
                    // position has no current liaison; otherwise the liaison's own secteur code
                    // replaces it.
                    int codesecteur = StructureUtils.getHorsgrilleContexte(getSession().getAtlas().getStructure()).getCode();
                    if (liaison != null) {
                        codesecteur = liaison.getSecteur().getSecteurTermeInAtlas().getCode();
                    }
                    ReaffectationDialog reaffectationDialog = new ReaffectationDialog(getReferenceFrame(), desmodoConf, getSession(), targetDescripteurCode, codesecteur, reaffectationDialogParameters);
                    if (reaffectationDialog.isNotCancelled()) {
                        reaffectationDialogParameters = reaffectationDialog.getCurrentParameters();
                    }
                }
                break;
            default:
                doCommonClickRelease(mousePosition);
        }
    }

    @Override
    public short getDragCursorType(MousePosition mousePosition) {
        return 0;
    }

    @Override
    public short doPress(MousePosition mousePosition, MouseEvent e) {
        return doDefaultPress(mousePosition);
    }

    @Override
    public void doDragRelease(MousePosition mousePosition, MouseEvent e) {
    }

}
