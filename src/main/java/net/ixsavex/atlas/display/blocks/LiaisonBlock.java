/*
 * The block of one liaison of a secteur.
 */
package net.ixsavex.atlas.display.blocks;

import java.awt.Rectangle;

import net.ixsavex.atlas.boxes.BoxSkin;
import net.ixsavex.atlas.liens.LienNaturel;
import net.ixsavex.atlas.ventilation.Liaison;

/**
 * Adds a liaison to the LibelleBlock data, using the liaison's own term as the block's term.
 * isLienNaturel is an instanceof test on the liaison's lien, true for LienHierarchique and
 * LienStructurel, which both extend LienNaturel.
 */
public class LiaisonBlock extends LibelleBlock {

    private Liaison liaison;

    public LiaisonBlock(Liaison liaison, String text, BoxSkin boxSkin, Rectangle bounds) {
        super(liaison.getTermeInAtlas(), text, boxSkin, bounds);
        this.liaison = liaison;
    }

    public Liaison getLiaison() {
        return liaison;
    }

    public boolean isLienNaturel() {
        return (liaison.getLien() instanceof LienNaturel);
    }

}
