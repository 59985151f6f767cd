/*
 * Tests of the release point of the two drags: moving a liaison to a secteur, and drawing a lien
 * from a descripteur to another.
 */
package fr.belradex.desmodo.cartes.mousemodel;

import net.ixsavex.atlas.liens.Lien;
import net.ixsavex.atlas.session.SessionUtils;

public class MousePositionUtils {

    private MousePositionUtils() {
    }

    /**
     * True over a secteur (its title, area or one of its liaisons) where SessionUtils.changeSecteur
     * accepts the lien.
     */
    public static boolean testMovingBlockRelease(MousePosition mousePosition, Lien lien) {
        if (mousePosition.getCurrentSecteur() == null) {
            return false;
        }
        return SessionUtils.isValidSecteur(lien, mousePosition.getCurrentSecteur());
    }

    /**
     * True over the liaison block of another descripteur than the one the line starts from.
     */
    public static boolean testTransversalAddRelease(MousePosition mousePosition, int descripteurCode) {
        if ((mousePosition.getOverType() != 2) || (mousePosition.getCurrentLiaison() == null)) {
            return false;
        }
        return MouseModelUtils.testDescripteur(mousePosition) && (mousePosition.getCurrentLiaison().getTermeInAtlas().getCode() != descripteurCode);
    }

}
