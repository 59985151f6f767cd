/*
 * Derives an icon size from a font, with both sides odd.
 */
package fr.belradex.desmodo.swing.icons;

import java.awt.Dimension;
import java.awt.Font;

public class IconUtils {


    private IconUtils() {
    }


    /**
     * Size 12 gives height 11 and width ceil(16.5) = 17; size 13 gives 13 and 20, made odd to 19.
     */
    public static Dimension getIconDimension(Font font) {
        int height = font.getSize();
        if ((height & 1) == 0) {
            height--;
        }
        int width = (int) Math.ceil(height * 1.5);
        if ((width & 1) == 0) {
            width--;
        }
        return new Dimension(width, height);
    }

}
