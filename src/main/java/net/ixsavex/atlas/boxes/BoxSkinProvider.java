/*
 * Hands out the skins of the map's boxes, one DefaultBoxSkin per BoxSkinKey, kept and reused.
 * The colours are read again from the atlas at each call, so a changed colour shows at the next
 * paint: a descripteur takes its famille's colour, filled for box type 1 and as a border for box
 * type 2 ("aval"); a sans-famille descripteur is left white; an in-grille contexte takes its
 * parent's colour (or its grille's) and the hors-grille contexte a grey border.
 */
package net.ixsavex.atlas.boxes;

import java.awt.Color;
import java.awt.Font;
import java.util.HashMap;
import java.util.Map;

import net.ixsavex.atlas.AtlasAttributes;
import net.ixsavex.atlas.descripteurs.Descripteur;
import net.ixsavex.atlas.session.Session;
import net.ixsavex.atlas.structure.Contexte;
import net.ixsavex.atlas.structure.StructureUtils;

public class BoxSkinProvider {

    private final static Font FONT = new Font(Font.SANS_SERIF, Font.PLAIN, 12);
    private Session session;
    private Map<BoxSkinKey, DefaultBoxSkin> skinMap = new HashMap<BoxSkinKey, DefaultBoxSkin>();

    public BoxSkinProvider(Session session) {
        this.session = session;
    }

    public BoxSkin getBoxSkin(Descripteur descripteur, short boxType) {
        DefaultBoxSkin boxSkin = getDefaultBoxSkin(BoxSkinKey.getBoxSkinKey(descripteur, boxType));
        Contexte famille = descripteur.getFamille();
        if ((StructureUtils.isSansfamilleContexte(famille)) || (boxType == 2)) {
            setColors(boxSkin, Color.WHITE, AtlasAttributes.getColor(famille));
        } else {
            setColors(boxSkin, AtlasAttributes.getColor(famille), Color.DARK_GRAY);
        }
        return boxSkin;
    }

    public BoxSkin getBoxSkin(Contexte contexte, short boxType) {
        DefaultBoxSkin boxSkin = getDefaultBoxSkin(BoxSkinKey.getBoxSkinKey(contexte, boxType));
        if (contexte.getGrille() == null) {
            setColors(boxSkin, Color.WHITE, Color.GRAY);
        } else {
            setColors(boxSkin, StructureUtils.getParentColor(contexte), Color.DARK_GRAY);
        }
        return boxSkin;
    }

    private DefaultBoxSkin getDefaultBoxSkin(BoxSkinKey boxSkinKey) {
        DefaultBoxSkin boxSkin = skinMap.get(boxSkinKey);
        if (boxSkin == null) {
            boxSkin = new DefaultBoxSkin(boxSkinKey, session);
            boxSkin.setFont(FONT);
            boxSkin.setOpaque(true);
            skinMap.put(boxSkinKey, boxSkin);
        }
        return boxSkin;
    }

    /**
     * The text is white on a dark background, black otherwise.
     */
    private static void setColors(DefaultBoxSkin boxSkin, Color background, Color border) {
        boxSkin.setBackgroundColor(background);
        boxSkin.setBorderColor(border);
        int brightness = (background.getRed() * 299 + background.getGreen() * 587 + background.getBlue() * 114) / 1000;
        boxSkin.setTextColor((brightness < 128) ? Color.WHITE : Color.BLACK);
    }

}
