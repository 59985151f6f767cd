/*
 * Paints a dotted rectangle in the border colour, alternating one pixel on and one pixel off,
 * sized from a Parameters object read on each paint. The frame sits where the solid swatch draws
 * its outline, inset by the selection width plus one, but no selection frame is drawn here.
 */
package fr.belradex.desmodo.swing.icons;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.Icon;

public class DashedBoxIcon implements Icon {

    Parameters parameters;


    public DashedBoxIcon(Parameters parameters) {
        this.parameters = parameters;
    }


    @Override
    public int getIconHeight() {
        return parameters.getSize().height;
    }


    @Override
    public int getIconWidth() {
        return parameters.getSize().width;
    }


    @Override
    public void paintIcon(Component component, Graphics g, int x, int y) {
        Color originalColor = g.getColor();
        g.setColor(parameters.getBorderColor());
        int selectionBorderWidth = parameters.getSelectionBorderWidth();
        int startX = x + 1 + selectionBorderWidth;
        int startY = y + 1 + selectionBorderWidth;
        // This works out to x + width − 2 − selection width. For width 17 and selection width 2,
        // startX is x+3 and endX is x+13, matching the solid swatch's outline.
        int endX = startX + parameters.getSize().width - 3 - (2 * selectionBorderWidth);
        int endY = startY + parameters.getSize().height - 3 - (2 * selectionBorderWidth);
        // The top and left dots both start at the shared corner, so a 10-pixel span gives dots at
        // offsets 0, 2, …, 10, with the corner drawn by both loops.
        for (int i = startX; i <= endX; i = i + 2) {
            g.drawLine(i, startY, i, startY);
        }
        for (int i = startY; i <= endY; i = i + 2) {
            g.drawLine(startX, i, startX, i);
        }
        int differenceX = (endX - startX) & 1;
        int differenceY = (endY - startY) & 1;
        for (int i = startX + ((differenceY == 0) ? 2 : 1); i <= endX; i = i + 2) {
            g.drawLine(i, endY, i, endY);
        }
        for (int i = startY + ((differenceX == 0) ? 2 : 1); i <= endY; i = i + 2) {
            g.drawLine(endX, i, endX, i);
        }
        g.setColor(originalColor);
    }


    /**
     * The selection width is used only to inset the frame.
     */
    public interface Parameters {

        public Dimension getSize();

        public Color getBorderColor();

        public int getSelectionBorderWidth();

    }


    public static class DefaultParameters implements Parameters {

        Dimension size;
        Color borderColor;
        int selectionBorderWidth;


        public DefaultParameters(Dimension size, Color borderColor, int selectionBorderWidth) {
            this.size = size;
            this.borderColor = borderColor;
            this.selectionBorderWidth = selectionBorderWidth;
        }


        @Override
        public Color getBorderColor() {
            return borderColor;
        }


        @Override
        public Dimension getSize() {
            return size;
        }


        @Override
        public int getSelectionBorderWidth() {
            return selectionBorderWidth;
        }

    }

}
