/*
 * Mouse mode for editing a descriptor from the map. Pointing at a libelle block (over types 2 and
 * 3) whose term has type 1 shows cursor 12, and a click release there opens a
 * DescripteurEditDialog on that term, cast to Descripteur. When that dialog is not cancelled, its
 * edit is applied to the session through SessionUtils.editDescripteur. Every other over type goes
 * to the shared WriteMode cursor and click handling, and this mode starts no drag.
 */
package fr.belradex.desmodo.cartes.mousemodel.writemode;

import fr.belradex.desmodo.cartes.mousemodel.MousePosition;
import fr.belradex.desmodo.swing.editdialogs.DescripteurEditDialog;

import java.awt.event.MouseEvent;

import net.ixsavex.atlas.TermeInAtlas;
import net.ixsavex.atlas.descripteurs.Descripteur;
import net.ixsavex.atlas.session.Session;
import net.ixsavex.atlas.session.SessionUtils;

class DescripteurEditMode extends WriteMode {

    DescripteurEditMode() {
        super();
    }

    @Override
    public short getMoveCursorType(MousePosition mousePosition) {
        switch (mousePosition.getOverType()) {
            case 2:
            case 3:
                TermeInAtlas termeInAtlas = mousePosition.getCurrentLibelleBlock().getTermeInAtlas();
                // Uses the same type test as doClickRelease, so cursor 12 appears exactly where a
                // click opens the dialog; other terms get cursor 1.
                if (termeInAtlas.getTermeInAtlasType() == TermeInAtlas.DESCRIPTEUR_TYPE) {
                    return 12;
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
                TermeInAtlas termeInAtlas = mousePosition.getCurrentLibelleBlock().getTermeInAtlas();
                if (termeInAtlas.getTermeInAtlasType() == TermeInAtlas.DESCRIPTEUR_TYPE) {
                    Session session = getSession();
                    DescripteurEditDialog descripteurEditDialog = new DescripteurEditDialog(getReferenceFrame(), desmodoConf, session, (Descripteur) termeInAtlas);
                    if (descripteurEditDialog.isNotCancelled()) {
                        SessionUtils.editDescripteur(session, descripteurEditDialog.getDescripteurEdit());
                    }
                }
                break;
            default:
                doCommonClickRelease(mousePosition);
        }
    }

    @Override
    public short getDragCursorType(MousePosition mousePosition) {
        // A press never starts a drag in this mode, so the drag cursor is 0 and doDragRelease does
        // nothing.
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
