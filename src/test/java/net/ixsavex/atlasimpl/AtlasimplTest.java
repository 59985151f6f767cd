/*
 * Builds an in-memory atlas through its factory class name, reads it back through the atlas API,
 * AtlasURI and StructureUtils, and checks the refusals of the editors.
 */
package net.ixsavex.atlasimpl;

import static org.junit.Assert.*;

import java.util.Arrays;

import net.ixsavex.atlas.Atlas;
import net.ixsavex.atlas.AtlasEditor;
import net.ixsavex.atlas.AtlasURI;
import net.ixsavex.atlas.descripteurs.Descripteur;
import net.ixsavex.atlas.descripteurs.DescripteursEditor;
import net.ixsavex.atlas.liens.LienExistantException;
import net.ixsavex.atlas.liens.LienHierarchique;
import net.ixsavex.atlas.liens.LienSurLuiMemeException;
import net.ixsavex.atlas.liens.LiensEditor;
import net.ixsavex.atlas.session.SessionSourceUtils;
import net.ixsavex.atlas.structure.Contexte;
import net.ixsavex.atlas.structure.ContexteList;
import net.ixsavex.atlas.structure.ExistingIdctxtException;
import net.ixsavex.atlas.structure.GrilleEditor;
import net.ixsavex.atlas.structure.InvalidIdctxtException;
import net.ixsavex.atlas.structure.RecursiveException;
import net.ixsavex.atlas.structure.StructureUtils;
import org.junit.Before;
import org.junit.Test;

/**
 * Every atlas here is built in memory from the factory class name, so no file is read.
 */
public class AtlasimplTest {

    private AtlasEditor editor;
    private Atlas atlas;
    private GrilleEditor geo;
    private Contexte europe, france, paris, asie;

    @Before
    public void buildAtlas() throws Exception {
        editor = SessionSourceUtils.buildSessionSource("net.ixsavex.atlasimpl.AtlasimplAtlasFactory").getAtlasEditor();
        atlas = editor.getAtlas();
        geo = editor.getStructureEditor().createGrille("geo");
        europe = geo.createContexte("europe");
        asie = geo.createContexte("asie");
        france = geo.createContexte("france");
        paris = geo.createContexte("paris");
        geo.setParent(france, europe);
        geo.setParent(paris, france);
    }

    @Test
    public void buildAndReadBack() throws Exception {
        GrilleEditor familles = editor.getStructureEditor().getGrilleEditor(atlas.getStructure().getGrilleDesFamilles());
        Contexte ville = familles.createContexte("ville");
        DescripteursEditor de = editor.getDescripteursEditor();
        // Identifiers come from creation order: d1 resolves as "descripteur:1", and d3 prints as
        // "descripteur:3".
        Descripteur d1 = de.createDescripteur(null);
        Descripteur d2 = de.createDescripteur(null);
        Descripteur d3 = de.createDescripteur(null);
        assertTrue(de.setFamille(d1, ville));
        assertTrue(de.setFamille(d2, ville));
        LiensEditor le = editor.getLiensEditor();
        LienHierarchique l12 = le.createLienHierarchique(d1, d2, france);
        LienHierarchique l13 = le.createLienHierarchique(d1, d3, france);
        // This third lien lives in the hors-grille contexte, so it never appears in france's list
        // below.
        le.createLienHierarchique(d2, d3, StructureUtils.getHorsgrilleContexte(atlas.getStructure()));

        assertSame(france, AtlasURI.parseURI(atlas, "contexte:geo/france"));
        assertSame(d1, AtlasURI.parseURI(atlas, "descripteur:1"));
        assertSame(ville, AtlasURI.parseURI(atlas, "famille:ville"));
        assertEquals("descripteur:3", AtlasURI.toURIString(d3));
        assertSame(ville, d1.getFamille());
        assertTrue(StructureUtils.isFamille(ville));
        // paris sits two parents below the root europe, which gives depth 2.
        assertEquals(2, StructureUtils.getProfondeur(paris));

        // With false, the list walks the grid depth-first, giving europe, france, paris, asie.
        // asie comes last because it has no parent, even though it was created before france.
        ContexteList ordre = StructureUtils.getContexteList(atlas.getStructure().getGrille("geo"), false);
        Contexte[] attendu = {europe, france, paris, asie};
        assertEquals(4, ordre.getContexteCount());
        for (int i = 0; i < 4; i++) {
            assertSame(attendu[i], ordre.getContexte(i));
        }

        // l12 was created as (d1, d2) but is found with (d2, d1), so the lookup ignores the order
        // of the two descripteurs.
        assertSame(l12, atlas.getLiens().getLienHierarchique(d2, d1, france));
        le.setOrder(Arrays.asList(l13, l12));
        assertEquals(Arrays.asList(l13, l12), atlas.getLiens().getLienHierarchiqueList(france));

        // Removing the famille moves its members to the sans-famille contexte and leaves them in
        // the atlas.
        familles.removeContexte(ville);
        assertTrue(StructureUtils.isSansfamilleContexte(d1.getFamille()));
        // Removing d2 also drops l12, so only l13 remains in france's list.
        de.removeDescripteur(d2);
        assertEquals(Arrays.asList(l13), atlas.getLiens().getLienHierarchiqueList(france));
    }

    @Test
    public void refusals() throws Exception {
        try {
            // The leading space makes the identifier invalid, and the exception reports check code
            // -3.
            geo.createContexte(" a");
            fail();
        } catch (InvalidIdctxtException e) {
            assertEquals(-3, e.getCheckCode());
        }
        try {
            geo.createContexte("paris");
            fail();
        } catch (ExistingIdctxtException e) {
        }
        try {
            // paris already descends from europe through france, so making europe a child of paris
            // would form a cycle.
            geo.setParent(europe, paris);
            fail();
        } catch (RecursiveException e) {
        }
        Descripteur d1 = editor.getDescripteursEditor().createDescripteur(null);
        Descripteur d2 = editor.getDescripteursEditor().createDescripteur(null);
        LiensEditor le = editor.getLiensEditor();
        try {
            le.createLienHierarchique(d1, d1, europe);
            fail();
        } catch (LienSurLuiMemeException e) {
        }
        le.createLienHierarchique(d1, d2, europe);
        try {
            // The reverse of an existing lien in the same contexte counts as the same lien,
            // consistent with the order-free lookup above.
            le.createLienHierarchique(d2, d1, europe);
            fail();
        } catch (LienExistantException e) {
        }
    }

}
