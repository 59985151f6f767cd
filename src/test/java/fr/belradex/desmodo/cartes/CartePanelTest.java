/*
 * Clicks on the blocks of the example's map: navigation re-roots it, mode 5 gives the active
 * famille to a descripteur and mode 8 removes a liaison.
 */
package fr.belradex.desmodo.cartes;

import static org.junit.Assert.*;

import fr.belradex.desmodo.cartes.mousemodel.writemode.WriteMode;
import fr.belradex.desmodo.conf.DesmodoConf;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.io.File;

import net.ixsavex.atlas.AtlasAttributes;
import net.ixsavex.atlas.AtlasURI;
import net.ixsavex.atlas.TermeInAtlas;
import net.ixsavex.atlas.descripteurs.Descripteur;
import net.ixsavex.atlas.display.blocks.LibelleBlock;
import net.ixsavex.atlas.session.CartoReader;
import net.ixsavex.atlas.session.Navigation;
import net.ixsavex.atlas.session.Session;
import net.ixsavex.atlas.session.SessionUtils;
import net.ixsavex.atlas.structure.Contexte;
import net.ixsavex.util.net.URLHandler;
import org.junit.Before;
import org.junit.Test;

public class CartePanelTest {

    private Session session;
    private CartePanel cartePanel;

    @Before
    public void openExample() throws Exception {
        // The base URL is the example folder, so relative url values in carto.xml resolve inside
        // it; each test starts from a navigation rooted at descripteur:1.
        session = SessionUtils.newSession(new CartoReader().read(new File("example/carto.xml")), new URLHandler(new File("example").toURI().toURL()));
        cartePanel = new CartePanel(new Navigation(session, AtlasURI.parseURI(session.getAtlas(), "descripteur:1")));
    }

    /**
     * Returns the first block whose text equals the libelle, or null when the map shows none;
     * lienRemovalThroughMode8 relies on that null.
     */
    private LibelleBlock block(String libelle) {
        for (LibelleBlock libelleBlock : cartePanel.getLibelleBlockList()) {
            if (libelleBlock.getText().equals(libelle)) {
                return libelleBlock;
            }
        }
        return null;
    }

    /**
     * Sends a press then a release with button 1 at two pixels inside the block's top-left corner;
     * dispatchEvent delivers them straight to the panel's listeners, so the assertions that follow
     * see the result.
     */
    private void click(String libelle) {
        Rectangle bounds = block(libelle).getBounds();
        int[] types = {MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED};
        for (int type : types) {
            cartePanel.dispatchEvent(new MouseEvent(cartePanel, type, 0, 0, bounds.x + 2, bounds.y + 2, 1, false, MouseEvent.BUTTON1));
        }
    }

    /**
     * Builds the write mode from its number with a fresh DesmodoConf and installs it on the panel.
     */
    private void setWriteMode(short mode) {
        cartePanel.setWriteMode(WriteMode.getWriteMode(cartePanel.getNavigation(), null, new DesmodoConf(), mode));
    }

    /**
     * Each click on a block appends one navigation unit and re-roots the map on that block: 2
     * units after Seine, 3 after Sud.
     */
    @Test
    public void navigationReRoots() {
        click("Seine");
        TermeInAtlas root = cartePanel.getNavigation().getCurrentVentilationRoot();
        assertEquals("Seine", SessionUtils.getLibelleString(session, root));
        assertSame(root, cartePanel.getRootBlock().getTermeInAtlas());
        assertEquals(2, cartePanel.getNavigation().getNavigationUnitList().size());
        click("Sud");
        assertEquals(3, cartePanel.getNavigation().getNavigationUnitList().size());
        assertEquals("Sud", cartePanel.getRootBlock().getText());
    }

    @Test
    public void familleThroughMode5() throws Exception {
        // The active famille code must be set before the click, since the click is what applies
        // it.
        Contexte region = (Contexte) AtlasURI.parseURI(session.getAtlas(), "famille:region");
        setWriteMode((short) 5);
        cartePanel.getWriteMode().setActiveFamilleCode(region.getCode());
        click("Marseille");
        // In the example, the block "Marseille" is descripteur 8; the block is looked up again
        // afterwards to read its new border colour.
        assertSame(region, ((Descripteur) AtlasURI.parseURI(session.getAtlas(), "descripteur:8")).getFamille());
        assertEquals(AtlasAttributes.getColor(region), block("Marseille").getBoxSkin().getBorderColor());
    }

    /**
     * After the click Marseille has no block and contexte geo/france has no hierarchical lien
     * left, so in the example Marseille's lien is the only one under that contexte.
     */
    @Test
    public void lienRemovalThroughMode8() throws Exception {
        setWriteMode((short) 8);
        click("Marseille");
        assertNull(block("Marseille"));
        assertTrue(session.getAtlas().getLiens().getLienHierarchiqueList((Contexte) AtlasURI.parseURI(session.getAtlas(), "contexte:geo/france")).isEmpty());
    }

}
