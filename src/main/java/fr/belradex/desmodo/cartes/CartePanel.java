/*
 * The map: draws the ventilation of the navigation's current root as blocks (the root block,
 * then per secteur a title block over an area holding one LiaisonBlock per liaison), painted with
 * the box skins. It follows the mouse with the mousemodel classes and hands presses, clicks and
 * drags to the active WriteMode; with none active, a click on a secteur title or a liaison makes
 * its term the root. It lays itself out again when a compound event of the atlas ends.
 */
package fr.belradex.desmodo.cartes;

import fr.belradex.desmodo.cartes.mousemodel.Cursors;
import fr.belradex.desmodo.cartes.mousemodel.MousePosition;
import fr.belradex.desmodo.cartes.mousemodel.writemode.WriteMode;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.List;

import javax.swing.JComponent;

import net.ixsavex.atlas.TermeInAtlas;
import net.ixsavex.atlas.boxes.BoxSkin;
import net.ixsavex.atlas.boxes.BoxSkinProvider;
import net.ixsavex.atlas.descripteurs.Descripteur;
import net.ixsavex.atlas.display.blocks.LiaisonBlock;
import net.ixsavex.atlas.display.blocks.LibelleBlock;
import net.ixsavex.atlas.event.CompoundAtlasEventListener;
import net.ixsavex.atlas.session.Navigation;
import net.ixsavex.atlas.session.Session;
import net.ixsavex.atlas.session.SessionUtils;
import net.ixsavex.atlas.structure.Contexte;
import net.ixsavex.atlas.ventilation.Liaison;
import net.ixsavex.atlas.ventilation.Secteur;
import net.ixsavex.atlas.ventilation.Ventilation;

/**
 * Keeps the layout built by the last refresh in rootBlock and secteurAreaList; hit testing,
 * painting and getLibelleBlockList all read those fields, so after the ventilation changes they
 * show the old map until refresh runs again.
 */
public class CartePanel extends JComponent {

    /**
     * Layout sizes in pixels: the outer margin, the gap between columns and between rows, the
     * width of one column, and four secteurs per row; the preferred width is thus 2*20 +
     * 4*(170+15) = 780.
     */
    private final static int MARGIN = 20;
    private final static int GAP = 15;
    private final static int COLUMN_WIDTH = 170;
    private final static int COLUMNS = 4;
    private Navigation navigation;
    private BoxSkinProvider boxSkinProvider;
    private WriteMode writeMode;
    /**
     * Null only until the first refresh, which the constructor runs, so every method after
     * construction can use it.
     */
    private LibelleBlock rootBlock;
    private List<SecteurArea> secteurAreaList = new ArrayList<SecteurArea>();
    /**
     * Set by mouseDragged between a press and its release, and read on release to tell a click
     * from a drag.
     */
    private boolean dragging;

    public CartePanel(Navigation navigation) {
        this.navigation = navigation;
        this.boxSkinProvider = new BoxSkinProvider(navigation.getSession());
        setBackground(Color.WHITE);
        setOpaque(true);
        MouseHandler mouseHandler = new MouseHandler();
        addMouseListener(mouseHandler);
        addMouseMotionListener(mouseHandler);
        // The map is rebuilt at the end of each compound event, so edits made through the atlas
        // show without the caller refreshing; inserted external events are ignored here.
        navigation.getSession().getAtlas().addCompoundAtlasEventListener(new CompoundAtlasEventListener() {

            public void compoundEventEnded(Object source, String code) {
                refresh();
            }

            public void externalEventInserted(EventObject event) {
            }

        });
        // Must come after the listeners are added and before any mouse event, since
        // getMousePositionAt reads rootBlock.
        refresh();
    }

    public Navigation getNavigation() {
        return navigation;
    }

    /**
     * Null sets navigation mode.
     */
    public void setWriteMode(WriteMode writeMode) {
        this.writeMode = writeMode;
    }

    public WriteMode getWriteMode() {
        return writeMode;
    }

    public LibelleBlock getRootBlock() {
        return rootBlock;
    }

    /**
     * The blocks of the map: the root block, then each secteur's title block and liaison blocks.
     */
    public List<LibelleBlock> getLibelleBlockList() {
        // The order is the paint order: the root first, then each secteur's title before its
        // liaisons, so a later block is drawn over an earlier one where they overlap.
        List<LibelleBlock> list = new ArrayList<LibelleBlock>();
        list.add(rootBlock);
        for (SecteurArea secteurArea : secteurAreaList) {
            list.add(secteurArea.titleBlock);
            list.addAll(secteurArea.liaisonBlockList);
        }
        return list;
    }

    /**
     * Lays out the current root's ventilation again and repaints.
     */
    public void refresh() {
        // Works from the current navigation unit at call time, so after navigate changes the root
        // the same call shows the new root's ventilation.
        Session session = navigation.getSession();
        Ventilation ventilation = navigation.getCurrentNavigationUnit().getVentilation();
        FontMetrics fontMetrics = getFontMetrics(new Font(Font.SANS_SERIF, Font.PLAIN, 12));
        // Worked sizes: with a font height of 15, lineHeight is 21, the root block is 340 by 25 at
        // (20,20), and the first row of secteurs starts at top = 20 + 21 + 4 + 15 = 60.
        int lineHeight = fontMetrics.getHeight() + 6;
        TermeInAtlas root = ventilation.getRoot();
        rootBlock = new LibelleBlock(root, SessionUtils.getLibelleString(session, root), getBoxSkin(root, (short) 1), new Rectangle(MARGIN, MARGIN, COLUMN_WIDTH * 2, lineHeight + 4));
        // Cleared before rebuilding, otherwise each refresh would add a second copy of every area
        // and its blocks.
        secteurAreaList.clear();
        int top = MARGIN + lineHeight + 4 + GAP;
        int rowHeight = 0;
        int secteurCount = ventilation.getSecteurCount();
        for (int i = 0; i < secteurCount; i++) {
            // Every fourth secteur starts a new row, which begins below the tallest area of the
            // row before plus the gap; for secteur 5 the column is 5 % 4 = 1, so x = 20 + 1*185 =
            // 205.
            if ((i > 0) && (i % COLUMNS == 0)) {
                top = top + rowHeight + GAP;
                rowHeight = 0;
            }
            int x = MARGIN + (i % COLUMNS) * (COLUMN_WIDTH + GAP);
            Secteur secteur = ventilation.getSecteur(i);
            SecteurArea secteurArea = new SecteurArea(secteur);
            TermeInAtlas secteurTerme = secteur.getSecteurTermeInAtlas();
            secteurArea.titleBlock = new LibelleBlock(secteurTerme, SessionUtils.getLibelleString(session, secteurTerme), getBoxSkin(secteurTerme, (short) 1), new Rectangle(x, top, COLUMN_WIDTH, lineHeight));
            // Liaison blocks start under the title and follow each other at lineHeight + 3, inset
            // by 6 pixels on each side of the column.
            int y = top + lineHeight + 4;
            for (int j = 0; j < secteur.getLiaisonCount(); j++) {
                Liaison liaison = secteur.getLiaison(j);
                TermeInAtlas terme = liaison.getTermeInAtlas();
                secteurArea.liaisonBlockList.add(new LiaisonBlock(liaison, SessionUtils.getLibelleString(session, terme), getBoxSkin(terme, (short) 2), new Rectangle(x + 6, y, COLUMN_WIDTH - 12, lineHeight)));
                y = y + lineHeight + 3;
            }
            // The area reaches one line below the last liaison but is never shorter than three
            // lines: with lineHeight 21, two liaisons give 25 + 48 + 21 = 94, and none gives 46,
            // raised to 63.
            int height = Math.max(y + lineHeight - top, 3 * lineHeight);
            secteurArea.area = new Rectangle(x, top, COLUMN_WIDTH, height);
            rowHeight = Math.max(rowHeight, height);
            secteurAreaList.add(secteurArea);
        }
        // The preferred width always holds four columns whatever the secteur count; the height
        // ends at the bottom of the last row plus the margin. revalidate lets the enclosing scroll
        // pane take the new size.
        setPreferredSize(new Dimension(MARGIN * 2 + COLUMNS * (COLUMN_WIDTH + GAP), top + rowHeight + MARGIN));
        revalidate();
        repaint();
    }

    /**
     * Box type 1 is used for the root and secteur titles and 2 for liaisons; any term that is not
     * a Descripteur is cast to Contexte.
     */
    private BoxSkin getBoxSkin(TermeInAtlas termeInAtlas, short boxType) {
        if (termeInAtlas instanceof Descripteur) {
            return boxSkinProvider.getBoxSkin((Descripteur) termeInAtlas, boxType);
        } else {
            return boxSkinProvider.getBoxSkin((Contexte) termeInAtlas, boxType);
        }
    }

    /**
     * What lies under the point, with the over types of MousePosition.
     */
    public MousePosition getMousePositionAt(int x, int y) {
        // Tests run root, then for each secteur its title, its liaisons and last its area, and the
        // first hit wins; since the blocks lie inside the area, over type 4 means a blank part of
        // an area.
        if (rootBlock.getBounds().contains(x, y)) {
            return new MousePosition((short) 3, rootBlock, null, null);
        }
        for (SecteurArea secteurArea : secteurAreaList) {
            if (secteurArea.titleBlock.getBounds().contains(x, y)) {
                return new MousePosition((short) 1, secteurArea.titleBlock, secteurArea.secteur, null);
            }
            for (LiaisonBlock liaisonBlock : secteurArea.liaisonBlockList) {
                if (liaisonBlock.getBounds().contains(x, y)) {
                    return new MousePosition((short) 2, liaisonBlock, secteurArea.secteur, liaisonBlock.getLiaison());
                }
            }
            if (secteurArea.area.contains(x, y)) {
                return new MousePosition((short) 4, null, secteurArea.secteur, null);
            }
        }
        return new MousePosition((short) 0, null, null, null);
    }

    @Override
    protected void paintComponent(Graphics g) {
        // Background first, then every secteur area, then the blocks, so blocks are drawn on top
        // of the area fills.
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, getWidth(), getHeight());
        for (SecteurArea secteurArea : secteurAreaList) {
            Rectangle area = secteurArea.area;
            g.setColor(new Color(245, 245, 245));
            g.fillRect(area.x, area.y, area.width, area.height);
            g.setColor(Color.LIGHT_GRAY);
            g.drawRect(area.x, area.y, area.width, area.height);
        }
        for (LibelleBlock libelleBlock : getLibelleBlockList()) {
            paintBlock(g, libelleBlock);
        }
    }

    private void paintBlock(Graphics g, LibelleBlock libelleBlock) {
        BoxSkin boxSkin = libelleBlock.getBoxSkin();
        Rectangle bounds = libelleBlock.getBounds();
        // A skin that is not opaque leaves the light grey area fill visible behind the block.
        if (boxSkin.isOpaque()) {
            g.setColor(boxSkin.getBackgroundColor());
            g.fillRect(bounds.x, bounds.y, bounds.width, bounds.height);
        }
        g.setColor(boxSkin.getBorderColor());
        g.drawRect(bounds.x, bounds.y, bounds.width, bounds.height);
        g.setFont(boxSkin.getFont());
        g.setColor(boxSkin.getTextColor());
        FontMetrics fontMetrics = g.getFontMetrics();
        Insets insets = boxSkin.getPaddingInsets();
        // The copy is clipped to the block and its origin moved to the block's corner, so long
        // text is cut at the border and drawString takes block-relative coordinates; disposing it
        // leaves g unchanged.
        Graphics clip = g.create(bounds.x, bounds.y, bounds.width, bounds.height);
        // Baseline centring: with a height of 21, ascent 12 and descent 3, the baseline is (21 +
        // 12 - 3) / 2 = 15 below the top, plus the top inset.
        clip.drawString(libelleBlock.getText(), insets.left + 2, insets.top + (bounds.height + fontMetrics.getAscent() - fontMetrics.getDescent()) / 2);
        clip.dispose();
    }

    /**
     * In navigation mode, a term of a secteur title or a liaison becomes the root when it is a
     * descripteur or an in-grille contexte.
     */
    private void navigate(MousePosition mousePosition) {
        short overType = mousePosition.getOverType();
        if ((overType == 1) || (overType == 2)) {
            // navigation.navigate reports whether the root changed; the map is rebuilt only then.
            if (navigation.navigate(mousePosition.getCurrentLibelleBlock().getTermeInAtlas())) {
                refresh();
            }
        }
    }

    /**
     * Used only to choose the hand cursor in navigation mode.
     */
    private boolean isNavigable(MousePosition mousePosition) {
        short overType = mousePosition.getOverType();
        if ((overType != 1) && (overType != 2)) {
            return false;
        }
        short type = mousePosition.getCurrentLibelleBlock().getTermeInAtlas().getTermeInAtlasType();
        return (type == TermeInAtlas.DESCRIPTEUR_TYPE) || (type == TermeInAtlas.CONTEXTE_NORMAL_TYPE);
    }


    /**
     * Built with its secteur only; refresh then fills the title block, the liaison blocks and the
     * enclosing rectangle used for painting and hit testing.
     */
    private static class SecteurArea {

        private Secteur secteur;
        private LibelleBlock titleBlock;
        private List<LiaisonBlock> liaisonBlockList = new ArrayList<LiaisonBlock>();
        private Rectangle area;

        private SecteurArea(Secteur secteur) {
            this.secteur = secteur;
        }

    }


    private class MouseHandler extends MouseAdapter {

        @Override
        public void mouseMoved(MouseEvent e) {
            // With no write mode the cursor only shows whether a click would navigate; with one,
            // the mode returns a cursor number that Cursors turns into an AWT cursor.
            MousePosition mousePosition = getMousePositionAt(e.getX(), e.getY());
            if (writeMode == null) {
                setCursor(Cursor.getPredefinedCursor(isNavigable(mousePosition) ? Cursor.HAND_CURSOR : Cursor.DEFAULT_CURSOR));
            } else {
                setCursor(Cursors.getCursor(writeMode.getMoveCursorType(mousePosition)));
            }
        }

        @Override
        public void mousePressed(MouseEvent e) {
            // Reset at each press so that a drag left over from before cannot turn this click into
            // a drag.
            dragging = false;
            if (writeMode != null) {
                // The cursor number returned by doPress stays shown until the mouse moves or is
                // released.
                setCursor(Cursors.getCursor(writeMode.doPress(getMousePositionAt(e.getX(), e.getY()), e)));
            }
        }

        @Override
        public void mouseDragged(MouseEvent e) {
            // Any motion with a button down counts as a drag, even a single pixel, so such a
            // release is never treated as a click.
            dragging = true;
            if (writeMode != null) {
                setCursor(Cursors.getCursor(writeMode.getDragCursorType(getMousePositionAt(e.getX(), e.getY()))));
            }
        }

        @Override
        public void mouseReleased(MouseEvent e) {
            MousePosition mousePosition = getMousePositionAt(e.getX(), e.getY());
            // A drag in navigation mode does nothing; in a write mode the release goes to the drag
            // or click handler according to the flag.
            if (writeMode == null) {
                if (!dragging) {
                    navigate(mousePosition);
                }
            } else if (dragging) {
                writeMode.doDragRelease(mousePosition, e);
            } else {
                writeMode.doClickRelease(mousePosition, e);
            }
            dragging = false;
            // Run after the release so the cursor matches what now lies under the mouse, the map
            // having possibly been rebuilt by navigation or an edit.
            mouseMoved(e);
        }

    }

}
