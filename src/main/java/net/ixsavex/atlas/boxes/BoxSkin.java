/*
 * Read-only rendering values of a box: skin name, opacity, font, padding insets, and border,
 * background and text colors.
 */
package net.ixsavex.atlas.boxes;

import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;

public interface BoxSkin {

    
    public String getSkinName();
    
    public boolean isOpaque();

    public Font getFont();

    public Insets getPaddingInsets();
    
    public Color getBorderColor();
    
    public Color getBackgroundColor();

    public Color getTextColor();

}
