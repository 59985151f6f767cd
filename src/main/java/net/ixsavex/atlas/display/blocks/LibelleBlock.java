/*
 * A block of text placed on the map: the term it shows, its text, its skin and its bounds.
 */
package net.ixsavex.atlas.display.blocks;

import java.awt.Rectangle;

import net.ixsavex.atlas.TermeInAtlas;
import net.ixsavex.atlas.boxes.BoxSkin;

public class LibelleBlock {

    private TermeInAtlas termeInAtlas;
    private String text;
    private BoxSkin boxSkin;
    private Rectangle bounds;

    public LibelleBlock(TermeInAtlas termeInAtlas, String text, BoxSkin boxSkin, Rectangle bounds) {
        this.termeInAtlas = termeInAtlas;
        this.text = text;
        this.boxSkin = boxSkin;
        this.bounds = bounds;
    }

    public TermeInAtlas getTermeInAtlas() {
        return termeInAtlas;
    }

    public String getText() {
        return text;
    }

    public BoxSkin getBoxSkin() {
        return boxSkin;
    }

    public Rectangle getBounds() {
        return bounds;
    }

}
