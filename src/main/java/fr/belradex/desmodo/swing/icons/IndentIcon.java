/*
 * Wraps another icon and shifts it right by a fixed number of pixels. That amount is added to the
 * reported width, while the height is the wrapped icon's own. Painting is passed to the wrapped
 * icon at the offset x.
 */
package fr.belradex.desmodo.swing.icons;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

public class IndentIcon implements Icon {

    Icon iconeorigine;
    int tailleindentation;


    public IndentIcon(Icon iconeorigine, int tailleindentation) {
        this.iconeorigine = iconeorigine;
        this.tailleindentation = tailleindentation;
    }


    public int getIconHeight() {
        return iconeorigine.getIconHeight();
    }


    public int getIconWidth() {
        return iconeorigine.getIconWidth() + tailleindentation;
    }


    public void paintIcon(Component component, Graphics g, int x, int y) {
        iconeorigine.paintIcon(component, g, x + tailleindentation, y);
    }

}
