/*
 * Mouse mode that opens a LienChangeDialog on a liaison when the pointer is over type 2 and the
 * liaison's lien is a LienNaturel that is not a LienStructurel. Cursor 19 marks such liaisons and
 * cursor 2 marks the rest. Unlike the descriptor modes, over type 3 is not handled here: it falls
 * through to the common WriteMode logic, which returns cursor 0 for it and does nothing on click.
 */
package fr.belradex.desmodo.cartes.mousemodel.writemode;

import fr.belradex.desmodo.cartes.mousemodel.MousePosition;
import fr.belradex.desmodo.swing.editdialogs.LienChangeDialog;

import java.awt.event.MouseEvent;

import net.ixsavex.atlas.liens.Lien;
import net.ixsavex.atlas.liens.LienNaturel;
import net.ixsavex.atlas.liens.LienStructurel;
import net.ixsavex.atlas.ventilation.Liaison;

/**
 * No constructor is declared, so the implicit one calls the package-private WriteMode constructor;
 * the factory still injects navigation, frame and configuration.
 */
class LienChangeMode extends WriteMode {


    @Override
    public short getMoveCursorType(MousePosition mousePosition) {
        switch (mousePosition.getOverType()) {
            case 2:
                Lien lien = mousePosition.getCurrentLiaison().getLien();
                if ((lien instanceof LienNaturel) & !(lien instanceof LienStructurel)) {
                    return 19;
                }
                return 2;
            default:
                return getCommonMoveCursorType(mousePosition);
        }
    }

    @Override
    public void doClickRelease(MousePosition mousePosition, MouseEvent e) {
        if (mousePosition.getOverType() == 2) {
            Liaison liaison = mousePosition.getCurrentLiaison();
            Lien lien = liaison.getLien();
            if ((lien instanceof LienNaturel) & !(lien instanceof LienStructurel)) {
                new LienChangeDialog(getReferenceFrame(), desmodoConf, getSession(), liaison);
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
