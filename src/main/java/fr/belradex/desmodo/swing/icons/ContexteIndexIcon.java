/*
 * An index icon whose border runs along the top and down the left side, with a two-pixel diagonal
 * joining them at the top-left corner; its insets of 2 on top and 4 on the left keep the text
 * clear of that border.
 */
package fr.belradex.desmodo.swing.icons;

import java.awt.Graphics;
import java.awt.Insets;

public class ContexteIndexIcon extends AbstractIndexIcon {




    public ContexteIndexIcon(IndexIconParameters parameters) {
        super(parameters);
    }


    @Override
    Insets getBorderInsets() {
        return new Insets(2, 4, 0, 0);
    }


    @Override
    void paintBorder(Graphics g, int x, int y) {
        int iconHeight = getIconHeight();
        g.drawLine(x + 4, y, x + getIconWidth(), y);
        g.drawLine(x + 3, y + 1, x + 3, y + 1);
        g.drawLine(x + 2, y + 2, x + 2, y + 2);
        g.drawLine(x + 1, y + 3, x + 1, y + iconHeight - 1);
    }

}
