/*
 * Mouse mode that assigns the active family to descriptors. On over types 2 and 3, if
 * MouseModelUtils.testDescripteur accepts the position, a click release calls
 * SessionUtils.setFamille with the term's code and getActiveFamilleCode(). The active family code
 * is kept in the WriteMode base and must be set through setActiveFamilleCode before clicking;
 * otherwise the int field's default 0 is passed. Other positions use the shared WriteMode
 * handling, and no drag is started.
 */
package fr.belradex.desmodo.cartes.mousemodel.writemode;

import fr.belradex.desmodo.cartes.mousemodel.MouseModelUtils;
import fr.belradex.desmodo.cartes.mousemodel.MousePosition;

import java.awt.event.MouseEvent;

import net.ixsavex.atlas.TermeInAtlas;
import net.ixsavex.atlas.session.SessionUtils;

class FamilleChangeMode extends WriteMode {

    /**
     * Chosen by the factory: false for mode 5, true for mode 6. It only switches the hover cursor
     * between 10 and 11; the click action is the same either way.
     */
    private boolean sansfamille;


    FamilleChangeMode(boolean sansfamille) {
        super();
        this.sansfamille = sansfamille;
    }


    @Override
    public short getMoveCursorType(MousePosition mousePosition) {
        switch (mousePosition.getOverType()) {
            case 2:
            case 3:
                if (MouseModelUtils.testDescripteur(mousePosition)) {
                    if (sansfamille) {
                        return 11;
                    } else {
                        return 10;
                    }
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
                    TermeInAtlas termeInAtlas = mousePosition.getCurrentLibelleBlock().getTermeInAtlas();
                    SessionUtils.setFamille(getSession(), termeInAtlas.getCode(), getActiveFamilleCode());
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
