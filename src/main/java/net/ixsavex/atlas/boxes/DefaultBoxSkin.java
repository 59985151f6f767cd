/*
 * A mutable BoxSkin whose name comes from its key and session, and whose rendering values are
 * filled in through package-private setters. Until they are set, font and colors are null and
 * opaque is false.
 */
package net.ixsavex.atlas.boxes;

import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;

import net.ixsavex.atlas.session.Session;

class DefaultBoxSkin implements BoxSkin {

    private BoxSkinKey boxSkinKey;
    private Session session;
    private Insets paddingInsets;

    private boolean opaque;
    private Font font;
    private Color borderColor = null;
    private Color backgroundColor = null;
    private Color textColor = null;
    
    DefaultBoxSkin(BoxSkinKey boxSkinKey, Session session) {
        // Default padding in java.awt.Insets order (top, left, bottom, right): 0, 3, 2, 3.
        this.paddingInsets = new Insets(0, 3, 2, 3);
        this.boxSkinKey = boxSkinKey;
        this.session = session;
    }


    /**
     * Not cached: it is recomputed on each call, so the session must still resolve the key's code.
     */
    public String getSkinName() {
        return boxSkinKey.getSkinName(session);
    }
    
    public boolean isOpaque() {
        return opaque;
    }

    public Font getFont() {
        return font;
    }

    public Insets getPaddingInsets() {
        // Returns the held mutable Insets object itself, so changing it changes this skin.
        return paddingInsets;
    }

    public Color getBorderColor() {
        return borderColor;
    }

    public Color getBackgroundColor() {
        return backgroundColor;
    }

    public Color getTextColor() {
        return textColor;
    }
    
    void setFont(Font font) {
        this.font = font;
    }

    void setPaddingInsets(Insets paddingInsets) {
        this.paddingInsets = paddingInsets;
    }

    void setOpaque(boolean opaque) {
        this.opaque = opaque;
    }

    void setBorderColor(Color color) {
        this.borderColor = color;
    }

    void setBackgroundColor(Color color) {
        this.backgroundColor = color;
    }

    void setTextColor(Color color) {
        this.textColor = color;
    }

}
