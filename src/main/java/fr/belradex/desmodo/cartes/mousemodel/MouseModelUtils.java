/*
 * Tests shared by the mouse modes.
 */
package fr.belradex.desmodo.cartes.mousemodel;

import net.ixsavex.atlas.TermeInAtlas;
import net.ixsavex.atlas.display.blocks.LibelleBlock;

public class MouseModelUtils {

    private MouseModelUtils() {
    }

    /**
     * True when the block under the mouse shows a descripteur.
     */
    public static boolean testDescripteur(MousePosition mousePosition) {
        LibelleBlock libelleBlock = mousePosition.getCurrentLibelleBlock();
        return (libelleBlock != null) && (libelleBlock.getTermeInAtlas().getTermeInAtlasType() == TermeInAtlas.DESCRIPTEUR_TYPE);
    }

}
