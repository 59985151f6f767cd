/*
 * Drag mode that moves a liaison to another secteur. doPress starts a drag only where
 * getMoveCursorType yields 8 (a LiaisonBlock with a natural lien whose term has type 1 or 3) and
 * stores that block in movingLiaisonBlock. getDragCursorType then shows 15 or 14, depending on
 * whether MousePositionUtils.testMovingBlockRelease accepts the current position, and
 * doDragRelease calls SessionUtils.changeSecteur with the secteur under the pointer. Either
 * release clears the stored block, so each press begins from an empty state.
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
import net.ixsavex.atlas.structure.InvalidContexteException;
import net.ixsavex.atlas.ventilation.Liaison;
import net.ixsavex.util.display.dialogs.MessageDialog;

class MovingBlockMode extends WriteMode {

    /**
     * Non-null only between a press on a movable block and the next release; null means no move is
     * in progress.
     */
    private LiaisonBlock movingLiaisonBlock;

    MovingBlockMode() {
        super();
    }

    @Override
    public short getMoveCursorType(MousePosition mousePosition) {
        switch (mousePosition.getOverType()) {
            case 2:
                LiaisonBlock liaisonBlock = (LiaisonBlock) mousePosition.getCurrentLibelleBlock();
                if (testOpportunity(liaisonBlock)) {
                    return 8;
                } else {
                    return 2;
                }
            case 3:
                return 1;
            default:
                return getCommonMoveCursorType(mousePosition);
        }
    }

    @Override
    public short getDragCursorType(MousePosition mousePosition) {
        short value = 0;
        if (movingLiaisonBlock != null) {
            if (MousePositionUtils.testMovingBlockRelease(mousePosition, movingLiaisonBlock.getLiaison().getLien())) {
                value = 15;
            } else {
                value = 14;
            }
        }
        return value;
    }

    @Override
    public void doClickRelease(MousePosition mousePosition, MouseEvent e) {
        // A press on a movable block followed by a release without dragging just cancels the move,
        // and the common click action is skipped.
        if (movingLiaisonBlock != null) {
            movingLiaisonBlock = null;
        } else {
            doCommonClickRelease(mousePosition);
        }
    }

    @Override
    public short doPress(MousePosition mousePosition, MouseEvent e) {
        movingLiaisonBlock = null;
        if (getMoveCursorType(mousePosition) == 8) {
            movingLiaisonBlock = (LiaisonBlock) mousePosition.getCurrentLibelleBlock();
            return getDragCursorType(mousePosition);
        }
        return doDefaultPress(mousePosition);
    }

    @Override
    public void doDragRelease(MousePosition mousePosition, MouseEvent e) {
        if (movingLiaisonBlock != null) {
            Liaison movingLiaison = movingLiaisonBlock.getLiaison();
            // Cleared before changeSecteur runs, so a thrown exception cannot leave a stale move
            // behind.
            movingLiaisonBlock = null;
            if (MousePositionUtils.testMovingBlockRelease(mousePosition, movingLiaison.getLien())) {
                try {
                    SessionUtils.changeSecteur(getSession(), movingLiaison, mousePosition.getCurrentSecteur());
                } catch (LienSurLuiMemeException lslme) {
                    // Rejected moves are reported to the user in localized message dialogs; an
                    // InvalidContexteException is only printed to the error stream.
                    new MessageDialog(getReferenceFrame(), desmodoConf.locFenetre("dlg_msgerror_title"), desmodoConf.locFenetre("dlg_msgerror_liensurluimeme"));
                } catch (LienExistantException lee) {
                    new MessageDialog(getReferenceFrame(), desmodoConf.locFenetre("dlg_msgerror_title"), desmodoConf.locFenetre("dlg_msgerror_lienexistant"));
                } catch (InvalidContexteException ice) {
                    ice.printStackTrace();
                }
            }
        }
    }

    /**
     * True only for a block whose lien is natural and whose term has type 1 or 3; WriteMode casts
     * type 1 terms to Descripteur and type 3 terms to Contexte.
     */
    private boolean testOpportunity(LiaisonBlock liaisonBlock) {
        if (!liaisonBlock.isLienNaturel()) {
            return false;
        }
        short termeInAtlasType = liaisonBlock.getTermeInAtlas().getTermeInAtlasType();
        if ((termeInAtlasType == TermeInAtlas.DESCRIPTEUR_TYPE) || (termeInAtlasType == TermeInAtlas.CONTEXTE_NORMAL_TYPE)) {
            return true;
        } else {
            return false;
        }
    }

}
