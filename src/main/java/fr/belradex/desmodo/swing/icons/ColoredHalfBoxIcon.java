/*
 * Paints the same red selection frame as the full swatch, but fills only a five-sided shape
 * covering the upper-left part of the box, outlined in black. Values come from a Parameters object
 * read on each paint. The fill is drawn before the outline so the black edge stays on top.
 */
package fr.belradex.desmodo.swing.icons;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;

import javax.swing.Icon;

public class ColoredHalfBoxIcon implements Icon {

    Parameters parameters;


    public ColoredHalfBoxIcon(Parameters parameters) {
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
        // Same concentric red frames as the full swatch, one rectangle per pixel of selection
        // width.
        if (parameters.isSelected()) {
            g.setColor(Color.RED);
            for (int i = 0; i < selectionBorderWidth; i++) {
                g.drawRect(x + i, y + i, width - 1 - (2 * i), height - 1 - (2 * i));
            }
        }
        // The points run clockwise from the top-left corner: along the top, two pixels down the
        // right side, diagonally to two pixels right of the bottom-left corner, then to that
        // corner. For 17×11 with selection width 2 they are (3,3), (13,3), (13,5), (5,7) and
        // (3,7), relative to x and y.
        Polygon polygon = new Polygon();
        int startX = x + 1 + selectionBorderWidth;
        int endX = x + width - 2 - selectionBorderWidth;
        int startY = y + 1 + selectionBorderWidth;
        int endY = y + height - 2 - selectionBorderWidth;
        polygon.addPoint(startX, startY);
        polygon.addPoint(endX, startY);
        polygon.addPoint(endX, startY + 2);
        polygon.addPoint(startX + 2, endY);
        polygon.addPoint(startX, endY);
        // The cast requires the Graphics passed in to be a Graphics2D; any other type throws
        // ClassCastException here.
        Graphics2D g2d = (Graphics2D) g;
        g.setColor(parameters.getColor());
        g2d.fill(polygon);
        g.setColor(Color.BLACK);
        g2d.draw(polygon);
        g.setColor(originalColor);
    }


    /**
     * Read on every paint, as with the full swatch.
     */
    public interface Parameters {

        public boolean isSelected();

        public Dimension getSize();

        public Color getColor();

        public int getSelectionBorderWidth();

    }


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
