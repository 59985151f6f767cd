/*
 * Draws an index number, right-aligned, inside a border whose insets and drawing come from
 * subclasses. The constructor fixes the icon size and the text position once, from an
 * IndexIconParameters object and the subclass insets. paintIcon then draws the text in the text
 * colour and has the subclass paint the border in the border colour.
 */
package fr.belradex.desmodo.swing.icons;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.Icon;

public abstract class AbstractIndexIcon implements Icon {

    IndexIconParameters parameters;
    int width;
    int height;
    int startX;
    int startY;


    public AbstractIndexIcon(IndexIconParameters parameters) {
        this.parameters = parameters;
        {
            Dimension size = parameters.getSize();
            this.height = size.height;
            this.width = size.width;
        }
        // getBorderInsets runs inside the superclass constructor, before any subclass field is
        // set, so an implementation must not depend on subclass state.
        Insets insets = getBorderInsets();
        int widthAvailable = width - (insets.left + insets.right);
        int indexStringWidth = parameters.getIndexStringWidth();
        // With right inset 3, size width 14 and string width 14, the available width is 11, so the
        // icon widens to 18 and the text starts at 1. When the string fits, the text instead ends
        // flush against the right inset.
        if (indexStringWidth >= widthAvailable) {
            this.width = indexStringWidth + insets.left + insets.right + 1;
            startX = insets.left + 1;
        } else {
            startX = insets.left + (widthAvailable - indexStringWidth);
        }
        // The text baseline sits one pixel above the bottom inset.
        startY = height - insets.bottom - 1;
    }


    @Override
    public int getIconHeight() {
        return height;
    }


    @Override
    public int getIconWidth() {
        return width;
    }


    @Override
    public void paintIcon(Component component, Graphics g, int x, int y) {
        Color originalColor = g.getColor();
        Font originalFont = g.getFont();
        g.setFont(parameters.getFontMetrics().getFont());
        g.setColor(parameters.getTextColor());
        g.drawString(parameters.getIndexString(), x + startX, y + startY);
        g.setColor(parameters.getBorderColor());
        paintBorder(g, x, y);
        g.setColor(originalColor);
        g.setFont(originalFont);
    }


    abstract void paintBorder(Graphics g, int x, int y);

    abstract Insets getBorderInsets();

}
