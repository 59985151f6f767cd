/*
 * Mouse mode that deletes a liaison on click. Over type 2 with a natural lien shows cursor 5, and
 * the click release calls SessionUtils.removeLiaison on the current liaison. The cursor test reads
 * isLienNaturel from the LiaisonBlock, while the click tests the liaison's lien for LienNaturel.
 */
package fr.belradex.desmodo.cartes.mousemodel.writemode;

import fr.belradex.desmodo.cartes.mousemodel.MousePosition;

import java.awt.event.MouseEvent;

import net.ixsavex.atlas.display.blocks.LiaisonBlock;
import net.ixsavex.atlas.liens.LienNaturel;
import net.ixsavex.atlas.session.SessionUtils;
import net.ixsavex.atlas.ventilation.Liaison;

class LienRemoveMode extends WriteMode {


    @Override
    public short getMoveCursorType(MousePosition mousePosition) {
        switch (mousePosition.getOverType()) {
            case 2:
                if (((LiaisonBlock) mousePosition.getCurrentLibelleBlock()).isLienNaturel()) {
                    return 5;
                } else {
                    return 2;
                }
            case 3:
                // Over type 3 shows cursor 1, yet its click goes to doCommonClickRelease, which
                // does nothing for that over type because the common cursor for it is 0.
                return 1;
            default:
                return getCommonMoveCursorType(mousePosition);
        }
    }

    @Override
    public void doClickRelease(MousePosition mousePosition, MouseEvent e) {
        if (mousePosition.getOverType() == 2) {
            Liaison liaison = mousePosition.getCurrentLiaison();
            if (liaison.getLien() instanceof LienNaturel) {
                SessionUtils.removeLiaison(getSession(), liaison);
            }
        } else {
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
