/*
 * Loads the shipped example carto as the start does, checks the refusals of the reader, the
 * ventilations of a descripteur root and of a contexte root, and the sharing of box skins.
 */
package net.ixsavex.atlas.session;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.ixsavex.atlas.Atlas;
import net.ixsavex.atlas.AtlasURI;
import net.ixsavex.atlas.boxes.BoxSkinProvider;
import net.ixsavex.atlas.descripteurs.Descripteur;
import net.ixsavex.atlas.structure.Contexte;
import net.ixsavex.atlas.structure.StructureUtils;
import net.ixsavex.atlas.ventilation.Secteur;
import net.ixsavex.atlas.ventilation.Ventilation;
import net.ixsavex.util.net.URLHandler;
import org.junit.Before;
import org.junit.Test;

/**
 * Each test gets a fresh session and atlas from loadExample, so one test's lookups and skin
 * requests cannot affect another.
 */
public class CartoVentilationTest {

    private Session session;
    private Atlas atlas;

    @Before
    public void loadExample() throws Exception {
        CartoReader cartoReader = new CartoReader();
        SessionSource sessionSource = cartoReader.read(new File("example/carto.xml"));
        assertEquals(Collections.emptyList(), cartoReader.getMessageKeyList());
        session = SessionUtils.newSession(sessionSource, new URLHandler(new File("example").toURI().toURL()));
        atlas = session.getAtlas();
    }

    /**
     * Resolves a URI such as "descripteur:1" or "contexte:geo/sud" against the loaded atlas. It
     * returns Object, so each caller casts to the type that the URI scheme gives.
     */
    private Object terme(String uri) throws Exception {
        return AtlasURI.parseURI(atlas, uri);
    }

    /**
     * Turns each secteur into its libellé followed by the comma-separated libellés of its
     * liaisons, after ": ". For example, secteur France with one liaison Marseille gives "France:
     * Marseille". A secteur with no liaisons gives only its libellé, such as "Sud".
     */
    private List<String> secteurs(Ventilation ventilation) {
        List<String> list = new ArrayList<String>();
        for (int i = 0; i < ventilation.getSecteurCount(); i++) {
            Secteur secteur = ventilation.getSecteur(i);
            StringBuilder buf = new StringBuilder(SessionUtils.getLibelleString(session, secteur.getSecteurTermeInAtlas()));
            for (int j = 0; j < secteur.getLiaisonCount(); j++) {
                buf.append(j == 0 ? ": " : ", ").append(SessionUtils.getLibelleString(session, secteur.getLiaison(j).getTermeInAtlas()));
            }
            list.add(buf.toString());
        }
        return list;
    }

    @Test
    public void exampleHoldsItsTermes() throws Exception {
        assertEquals(8, atlas.getDescripteurs().getDescripteurList().getDescripteurCount());
        assertEquals("Paris", SessionUtils.getLibelleString(session, (Descripteur) terme("descripteur:1")));
        Contexte sud = (Contexte) terme("contexte:geo/sud");
        assertEquals(2, StructureUtils.getProfondeur(sud));
        assertEquals(3, atlas.getStructure().getGrilleDesFamilles().getFirstLevelContexteList().getContexteCount());
        // The hors-grille contexte carries four hierarchical liens in the example, while sud
        // carries one.
        assertEquals(4, atlas.getLiens().getLienHierarchiqueList(StructureUtils.getHorsgrilleContexte(atlas.getStructure())).size());
        assertEquals(1, atlas.getLiens().getLienHierarchiqueList(sud).size());
    }

    /**
     * Writes the text as UTF-8 to a temporary file and reads it with a new reader. The assertion
     * ties the outcome to the first message key: read returns null exactly when that key is
     * severe. Every input must therefore produce at least one message, or get(0) fails.
     */
    private static CartoReader read(String text) throws IOException {
        File file = File.createTempFile("carto", ".xml");
        file.deleteOnExit();
        FileOutputStream outputStream = new FileOutputStream(file);
        outputStream.write(text.getBytes("UTF-8"));
        outputStream.close();
        CartoReader cartoReader = new CartoReader();
        boolean read = (cartoReader.read(file) != null);
        assertEquals(read, !CartoReader.isSevere(cartoReader.getMessageKeyList().get(0)));
        return cartoReader;
    }

    @Test
    public void readerRefusalsAndWarning() throws Exception {
        // Each input yields exactly one message key. A wrong root element, an unknown factory
        // class and a parse failure are severe and return no source. A version above 1 with a
        // valid factory only warns, so the helper's check expects a source back.
        assertEquals(Arrays.asList(SessionSourceConstants.SEVERE_CARTO_WRONGXMLROOT), read("<atlas version=\"1\"/>").getMessageKeyList());
        assertEquals(Arrays.asList(SessionSourceConstants.WARNING_CARTO_GREATERVERSION), read("<carto version=\"2\" factory=\"net.ixsavex.atlasimpl.AtlasimplAtlasFactory\"/>").getMessageKeyList());
        assertEquals(Arrays.asList(SessionSourceConstants.SEVERE_CARTO_WRONGFACTORYCLASSNAME), read("<carto version=\"1\" factory=\"java.lang.String\"/>").getMessageKeyList());
        assertEquals(Arrays.asList(SessionSourceConstants.SEVERE_CARTO_PARSINGEXCEPTION), read("<carto version=\"1\" factory=\"net.ixsavex.atlasimpl.AtlasimplAtlasFactory\"><lien uri1=\"descripteur:1\" uri2=\"descripteur:2\"/></carto>").getMessageKeyList());
    }

    @Test
    public void ventilationOfDescripteur() throws Exception {
        Ventilation ventilation = new Ventilation((Descripteur) terme("descripteur:1"));
        // Paris's secteurs come in this order: the hors-grille secteur with liaisons Seine and
        // Capitale, then France, then Bassin parisien, each with its own liaisons.
        assertEquals(Arrays.asList("special:horsgrille: Seine, Capitale", "France: Marseille", "Bassin parisien: Île-de-France"), secteurs(ventilation));
    }

    @Test
    public void ventilationOfContexte() throws Exception {
        // For france, the descripteurs linked within it come first, each listing the other as its
        // liaison. Its child contextes follow without liaisons. For europe, the France secteur
        // lists France's children as liaisons.
        assertEquals(Arrays.asList("Paris: Marseille", "Marseille: Paris", "Bassin parisien", "Sud"), secteurs(new Ventilation((Contexte) terme("contexte:geo/france"))));
        assertEquals(Arrays.asList("France: Bassin parisien, Sud", "Allemagne"), secteurs(new Ventilation((Contexte) terme("contexte:geo/europe"))));
    }

    @Test
    public void oneSkinPerKey() throws Exception {
        // assertSame shows that the provider returns one shared skin instance, not one per term.
        // Descripteurs 1 and 3 share a skin at level 2, and so do sud and bassin_parisien at level
        // 1. Changing the short level, or using descripteur 2 or france, gives a different
        // instance.
        BoxSkinProvider provider = new BoxSkinProvider(session);
        Descripteur paris = (Descripteur) terme("descripteur:1");
        assertSame(provider.getBoxSkin(paris, (short) 2), provider.getBoxSkin((Descripteur) terme("descripteur:3"), (short) 2));
        assertNotSame(provider.getBoxSkin(paris, (short) 2), provider.getBoxSkin(paris, (short) 1));
        assertNotSame(provider.getBoxSkin(paris, (short) 1), provider.getBoxSkin((Descripteur) terme("descripteur:2"), (short) 1));
        Contexte sud = (Contexte) terme("contexte:geo/sud");
        assertSame(provider.getBoxSkin(sud, (short) 1), provider.getBoxSkin((Contexte) terme("contexte:geo/bassin_parisien"), (short) 1));
        assertNotSame(provider.getBoxSkin(sud, (short) 1), provider.getBoxSkin((Contexte) terme("contexte:geo/france"), (short) 1));
    }

}
