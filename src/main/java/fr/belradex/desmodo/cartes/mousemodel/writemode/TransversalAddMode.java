/*
 * Drag mode that draws a transversal link between two descriptors. A press on a LiaisonBlock whose
 * term has type 1 (cursor 9) sets isTransversalLineActive and records that term's code. While
 * dragging, getDragCursorType shows 16 or 17 according to
 * MousePositionUtils.testTransversalAddRelease. On drag release, an accepted target gets a
 * hierarchical lien from SessionUtils.createLienHierarchique in the structure's hors-grille
 * contexte. Both release handlers reset the flag, so each press starts a new line.
 */
package fr.belradex.desmodo.cartes.mousemodel.writemode;

import fr.belradex.desmodo.cartes.mousemodel.MousePosition;
import fr.belradex.desmodo.cartes.mousemodel.MousePositionUtils;

import java.awt.event.MouseEvent;

import net.ixsavex.atlas.TermeInAtlas;
import net.ixsavex.atlas.display.blocks.LiaisonBlock;
import net.ixsavex.atlas.liens.LienExistantException;
import net.ixsavex.atlas.liens.LienSurLuiMemeException;
import net.ixsavex.atlas.session.SessionUtils;
import net.ixsavex.atlas.structure.StructureUtils;
import net.ixsavex.util.display.dialogs.MessageDialog;

class TransversalAddMode extends WriteMode {

    private boolean isTransversalLineActive = false;
    /**
     * Code of the descriptor where the line started; it is only meaningful while
     * isTransversalLineActive is true and is not cleared afterwards.
     */
    private int currentDescripteurCode;


    TransversalAddMode() {
        super();
    }

    @Override
    public short getMoveCursorType(MousePosition mousePosition) {
        // Starts at 1, so over type 2 on a term of another type and over type 3 both give cursor
        // 1; only type 1 terms give 9.
        short value = 1;
        switch (mousePosition.getOverType()) {
            case 2:
                LiaisonBlock liaisonBlock = (LiaisonBlock) mousePosition.getCurrentLibelleBlock();
                if (liaisonBlock.getTermeInAtlas().getTermeInAtlasType() == TermeInAtlas.DESCRIPTEUR_TYPE) {
                    value = 9;
                }
                break;
            case 3:
                value = 1;
                break;
            default:
                return getCommonMoveCursorType(mousePosition);
        }
        return value;
    }

    @Override
    public short getDragCursorType(MousePosition mousePosition) {
        short value = 0;
        if (isTransversalLineActive) {
            if (MousePositionUtils.testTransversalAddRelease(mousePosition, currentDescripteurCode)) {
                value = 16;
            } else {
                value = 17;
            }
        }
        return value;
    }

    @Override
    public void doClickRelease(MousePosition mousePosition, MouseEvent e) {
        if (isTransversalLineActive) {
            isTransversalLineActive = false;
        } else {
            doCommonClickRelease(mousePosition);
        }
    }

    @Override
    public short doPress(MousePosition mousePosition, MouseEvent e) {
        isTransversalLineActive = false;
        short cursorType = getMoveCursorType(mousePosition);
        if (cursorType == 9) {
            isTransversalLineActive = true;
            currentDescripteurCode = mousePosition.getCurrentLibelleBlock().getTermeInAtlas().getCode();
            return getDragCursorType(mousePosition);
        } else {
            return doDefaultPress(mousePosition);
        }
    }

    @Override
    public void doDragRelease(MousePosition mousePosition, MouseEvent e) {
        if (isTransversalLineActive) {
            // Reset before the link is created, so the line ends even when creation fails.
            isTransversalLineActive = false;
            if (MousePositionUtils.testTransversalAddRelease(mousePosition, currentDescripteurCode)) {
                int codeTransversal = StructureUtils.getHorsgrilleContexte(getSession().getAtlas().getStructure()).getCode();
                try {
                    // The link goes from the starting descriptor to the term of the liaison under
                    // the pointer. A link to itself or one that already exists is reported in a
                    // localized message dialog instead of being created.
                    SessionUtils.createLienHierarchique(getSession(), currentDescripteurCode, mousePosition.getCurrentLiaison().getTermeInAtlas().getCode(), codeTransversal);
                } catch (LienSurLuiMemeException lslme) {
                    new MessageDialog(getReferenceFrame(), desmodoConf.locFenetre("dlg_msgerror_title"), desmodoConf.locFenetre("dlg_msgerror_liensurluimeme"));
                } catch (LienExistantException lee) {
                    new MessageDialog(getReferenceFrame(), desmodoConf.locFenetre("dlg_msgerror_title"), desmodoConf.locFenetre("dlg_msgerror_lienexistant"));
                }
            }
        }
    }

}
