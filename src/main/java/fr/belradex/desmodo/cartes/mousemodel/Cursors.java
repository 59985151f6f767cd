/*
 * Turns the cursor numbers returned by the mouse modes into AWT cursors. 0, 1 and 2 are the
 * "none" cursors, where a press does nothing; 3 is a press that waits for its release; the others
 * announce an action: saisie (4, 12, 18), removal (5), move (8, 15 accepted, 14 refused), lien
 * drawing (9, 16 accepted, 17 refused), famille (10, 11), reaffectation (13), lien change (19).
 */
package fr.belradex.desmodo.cartes.mousemodel;

import java.awt.Cursor;

public class Cursors {

    private Cursors() {
    }

    public static boolean isNoneCursor(short cursorType) {
        return (cursorType >= 0) && (cursorType <= 2);
    }

    public static Cursor getCursor(short cursorType) {
        switch (cursorType) {
            case 3:
            case 10:
            case 11:
            case 13:
            case 19:
                return Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
            case 4:
            case 12:
            case 18:
                return Cursor.getPredefinedCursor(Cursor.TEXT_CURSOR);
            case 5:
            case 9:
            case 16:
                return Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR);
            case 8:
            case 15:
                return Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR);
            case 14:
            case 17:
                return Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
            default:
                return Cursor.getDefaultCursor();
        }
    }

}
