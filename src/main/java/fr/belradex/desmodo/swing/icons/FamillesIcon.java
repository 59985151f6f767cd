/*
 * Draws two outlined boxes: orange at the upper right and green at the lower left. Their positions
 * and sizes are fixed in the constructor as tenths of the icon's height and width.
 */
package fr.belradex.desmodo.swing.icons;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.Icon;

public class FamillesIcon implements Icon {

    private int width;
    private int height;
    private int margintop;
    private int rectheight;
    private int rectwidth;
    private int spacer;


    /**
     * Each side is one less than the given size. For 15×9 the icon is 14×8, and integer division
     * gives a margin of 0, a box height of 3, a gap of 1 and a box width of 8.
     */
    public FamillesIcon(Dimension size) {
        this.width = size.width - 1;
        this.height = size.height - 1;
        this.margintop = height / 10;
        this.rectheight = 3 * height / 10 + 1;
        this.spacer = 2 * height / 10;
        this.rectwidth = 6 * width / 10;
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
        g.setColor(Color.DARK_GRAY);
        g.drawRect(x + width - rectwidth, y + margintop, rectwidth - 1, rectheight - 1);
        g.drawRect(x + 1, y + margintop + rectheight + spacer, rectwidth - 1, rectheight - 1);
        g.setColor(Color.ORANGE);
        // Each fill starts one pixel inside its outline and is two pixels smaller, so it covers
        // only the interior that drawRect left open.
        g.fillRect(x + width - rectwidth + 1, y + margintop + 1, rectwidth - 2, rectheight - 2);
        g.setColor(Color.GREEN);
        g.fillRect(x + 2, y + margintop + rectheight + spacer + 1, rectwidth - 2, rectheight - 2);
        g.setColor(originalColor);

    }

}
