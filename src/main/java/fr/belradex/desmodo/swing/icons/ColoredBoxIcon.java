/*
 * Paints a colour swatch with a black outline, and a red selection frame when selected, taking its
 * sizes from a Parameters object read on every call. Room for the selection frame is kept whether
 * or not the icon is selected, so the outline stays in the same place in both states.
 */
package fr.belradex.desmodo.swing.icons;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.Icon;

public class ColoredBoxIcon implements Icon {

    Parameters parameters;


    public ColoredBoxIcon(Parameters parameters) {
        this.parameters = parameters;
    }


    public int getIconHeight() {
        return parameters.getSize().height;
    }


    public int getIconWidth() {
        return parameters.getSize().width;
    }


    public void paintIcon(Component component, Graphics g, int x, int y) {
        Color originalColor = g.getColor();
        int width = parameters.getSize().width;
        int height = parameters.getSize().height;
        int selectionBorderWidth = parameters.getSelectionBorderWidth();
        // Each loop pass draws a rectangle one pixel further in. Since drawRect covers width+1 by
        // height+1 pixels, a 17×11 icon with selection width 2 gets red frames on the outermost
        // two pixel rings.
        if (parameters.isSelected()) {
            g.setColor(Color.RED);
            for (int i = 0; i < selectionBorderWidth; i++) {
                g.drawRect(x + i, y + i, width - 1 - (2 * i), height - 1 - (2 * i));
            }
        }
        g.setColor(Color.BLACK);
        // For 17×11 with selection width 2, the outline spans x 3 to 13 and y 3 to 7, leaving a
        // one-pixel gap inside the red frame. The fill covers 4 to 12 by 4 to 6, entirely within
        // the outline.
        g.drawRect(x + 1 + selectionBorderWidth, y + 1 + selectionBorderWidth, width - 3 - (2 * selectionBorderWidth), height - 3 - (2 * selectionBorderWidth));
        g.setColor(parameters.getColor());
        g.fillRect(x + 2 + selectionBorderWidth, y + 2 + selectionBorderWidth, width - 4 - (2 * selectionBorderWidth), height - 4 - (2 * selectionBorderWidth));
        g.setColor(originalColor);
    }


    /**
     * The icon keeps this object and reads it on every call, so values it returns take effect at
     * the next repaint.
     */
    public interface Parameters {

        public boolean isSelected();

        public Dimension getSize();

        public Color getColor();

        public int getSelectionBorderWidth();

    }


    /**
     * Returns the values given at construction; the Dimension is kept by reference.
     */
    public static class DefaultParameters implements Parameters {

        Dimension size;
        Color color;
        boolean selected;
        int selectionBorderWidth;


        public DefaultParameters(Dimension size, Color color, int selectionBorderWidth, boolean selected) {
            this.size = size;
            this.color = color;
            this.selectionBorderWidth = selectionBorderWidth;
            this.selected = selected;
        }


        @Override
        public Color getColor() {
            return color;
        }


        @Override
        public int getSelectionBorderWidth() {
            return selectionBorderWidth;
        }


        @Override
        public Dimension getSize() {
            return size;
        }


        @Override
        public boolean isSelected() {
            return selected;
        }

    }

}
