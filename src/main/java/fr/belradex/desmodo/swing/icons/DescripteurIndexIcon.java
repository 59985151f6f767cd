/*
 * An index icon whose border is a two-pixel bar along the bottom and another along the right side,
 * filled in the border colour; its insets of 2 at the bottom and 3 on the right keep the text
 * above and left of the bars.
 */
package fr.belradex.desmodo.swing.icons;

import java.awt.Graphics;
import java.awt.Insets;

public class DescripteurIndexIcon extends AbstractIndexIcon {




    public DescripteurIndexIcon(IndexIconParameters parameters) {
        super(parameters);
    }


    @Override
    void paintBorder(Graphics g, int x, int y) {
        int iconHeight = getIconHeight();
        int iconWidth = getIconWidth();
        g.fillRect(x, y + iconHeight - 2, iconWidth - 1, 2);
        g.fillRect(x + iconWidth - 3, y, 2, iconHeight - 2);
    }


    @Override
    Insets getBorderInsets() {
        return new Insets(0, 0, 2, 3);
    }

}
