/*
 * Holds the colours, size and font metrics for an index icon. At construction it formats the index
 * as text, padded with leading spaces to the digit count of maxIndex. The width it reports is that
 * many '0' characters, so icons built with the same maxIndex and font metrics reserve the same
 * width.
 */
package fr.belradex.desmodo.swing.icons;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;

public class IndexIconParameters {

    Color borderColor;
    Color textColor;
    Dimension size;
    int index;
    FontMetrics fontmetrics;
    int maxIndex;
    String indexString;
    int stringWidth;


    public IndexIconParameters(Dimension size, Color borderColor, Color textColor, FontMetrics fontmetrics, int index, int maxIndex) {
        this.size = size;
        this.borderColor = borderColor;
        this.textColor = textColor;
        this.fontmetrics = fontmetrics;
        this.index = index;
        this.maxIndex = maxIndex;
        init();
    }


    public Dimension getSize() {
        return size;
    }


    public Color getBorderColor() {
        return borderColor;
    }


    public Color getTextColor() {
        return textColor;
    }


    public FontMetrics getFontMetrics() {
        return fontmetrics;
    }


    public int getIndex() {
        return index;
    }


    public int getMaxIndex() {
        return maxIndex;
    }


    public String getIndexString() {
        return indexString;
    }


    public int getIndexStringWidth() {
        return stringWidth;
    }


    /**
     * For maxIndex 99, the test passes against 10 and fails against 100, giving length 2, so index
     * 7 becomes " 7". A maxIndex below 10, including negatives, gives length 1. An index with more
     * digits than that is left unpadded but still measured at length.
     */
    private void init() {
        int length = 1;
        int max = 10;
        while (maxIndex >= max) {
            max = max * 10;
            length++;
        }
        String indexString = String.valueOf(index);
        if (indexString.length() < length) {
            StringBuffer buf = new StringBuffer(length);
            for (int i = 0; i < (length - indexString.length()); i++) {
                buf.append(' ');
            }
            buf.append(indexString);
            indexString = buf.toString();
        }
        this.indexString = indexString;
        stringWidth = fontmetrics.charWidth('0') * length;
    }

}
