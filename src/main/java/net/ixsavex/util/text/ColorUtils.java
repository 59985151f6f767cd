/*
 * Writes a colour in the "#RRGGBB" form that Color.decode reads back.
 */
package net.ixsavex.util.text;

import java.awt.Color;

public class ColorUtils {

    private ColorUtils() {
    }

    public static String toHexFormat(Color color) {
        return String.format("#%06X", color.getRGB() & 0xFFFFFF);
    }

}
