/*
 * Runs each edit of the dialogs on an in-memory atlas, with what the dialog would produce: the
 * saisies through their parameters, the colour through an AttributeField, and the descripteur
 * edit, reaffectation, lien order and lien change through SessionUtils; then the refusals.
 */
package fr.belradex.desmodo.swing.editdialogs;

import static org.junit.Assert.*;

import fr.belradex.desmodo.conf.DesmodoConf;
import fr.belradex.desmodo.swing.attr.AttributeField;

import java.awt.Color;
import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JTextField;

import net.ixsavex.atlas.AtlasAttributes;
import net.ixsavex.atlas.AtlasEditor;
import net.ixsavex.atlas.descripteurs.Descripteur;
import net.ixsavex.atlas.liens.LienExistantException;
import net.ixsavex.atlas.liens.LienHierarchique;
import net.ixsavex.atlas.liens.LienSurLuiMemeException;
import net.ixsavex.atlas.liens.Liens;
import net.ixsavex.atlas.session.DescripteurEdit;
import net.ixsavex.atlas.session.Session;
import net.ixsavex.atlas.session.SessionInitParameters;
import net.ixsavex.atlas.session.SessionSource;
import net.ixsavex.atlas.session.SessionSourceUtils;
import net.ixsavex.atlas.session.SessionUtils;
import net.ixsavex.atlas.structure.Contexte;
import net.ixsavex.atlas.structure.GrilleEditor;
import net.ixsavex.atlas.structure.StructureUtils;
import net.ixsavex.atlas.ventilation.Liaison;
import net.ixsavex.atlas.wrapper.AtlasWrapper;
import net.ixsavex.util.display.GridBagLayoutBuilder;
import net.ixsavex.util.langinteger.LangInteger;
import net.ixsavex.util.net.URLHandler;
import net.ixsavex.util.primitives.IntegerListUtils;
import net.ixsavex.util.text.Libelle;
import org.junit.Before;
import org.junit.Test;

public class EditDialogsTest {

    /**
     * 'f' and 'r' fill the two highest bytes and the two lower bytes stay zero.
     */
    private final static int FR = LangInteger.toLangInteger("fr");
    private Session session;
    private AtlasEditor editor;
    private Liens liens;
    private Contexte europe, france, horsgrille;
    private Descripteur paris;

    /**
     * Each test gets a new atlas built by the named factory, with fr as its only working language,
     * a grille geo where europe is the parent of france, the horsgrille contexte, and one
     * descripteur, Paris.
     */
    @Before
    public void buildSession() throws Exception {
        SessionSource src = SessionSourceUtils.buildSessionSource("net.ixsavex.atlasimpl.AtlasimplAtlasFactory");
        SessionInitParameters p = new SessionInitParameters();
        p.setAtlasEditor(src.getAtlasEditor());
        p.setAtlasWrapper(new AtlasWrapper(src.getAtlas()));
        p.setSessionConf(src.getSessionConf());
        p.setURLHandler(new URLHandler(new File(".").toURI().toURL()));
        session = new Session(p);
        editor = session.getAtlasEditor();
        liens = session.getAtlas().getLiens();
        editor.getAtlasMetaDataEditor().setWorkingLangIntegerList(IntegerListUtils.fromLangInteger(FR));
        GrilleEditor geo = editor.getStructureEditor().createGrille("geo");
        europe = geo.createContexte("europe");
        france = geo.createContexte("france");
        geo.setParent(france, europe);
        horsgrille = StructureUtils.getHorsgrilleContexte(session.getAtlas().getStructure());
        paris = descripteur("Paris");
    }

    private Descripteur descripteur(String libelle) {
        // The argument to createDescripteur is left null; the libelle is then put in fr.
        Descripteur descripteur = editor.getDescripteursEditor().createDescripteur(null);
        editor.putLibelle(descripteur, new Libelle(FR, libelle));
        return descripteur;
    }

    private int descripteurCount() {
        return session.getAtlas().getDescripteurs().getDescripteurList().getDescripteurCount();
    }

    private String libelle(Liaison liaison) {
        return SessionUtils.getLibelleString(session, liaison.getTermeInAtlas());
    }

    /**
     * Lyon exists before the saisie: of the lines " Lyon ", two blank ones and "Marseille", only
     * Lyon and Marseille count and Lyon is reused, so there are 3 descripteurs, not 4, and france
     * gets 2 liens. An empty returned list means no line was refused.
     */
    @Test
    public void saisieLienSimple() {
        descripteur("Lyon");
        SaisieParameters parameters = new LienSimpleParameters(paris, france);
        assertTrue(parameters.saisie(session, SaisieParameters.toLineList(" Lyon \n\n  \nMarseille")).isEmpty());
        assertEquals(3, descripteurCount());
        assertEquals(2, liens.getLienHierarchiqueList(france).size());
        // A saisie of only whitespace creates nothing and leaves the liaison list at Lyon then
        // Marseille, in input order.
        parameters.saisie(session, SaisieParameters.toLineList(" \n"));
        assertEquals(3, descripteurCount());
        assertEquals(Arrays.asList("Lyon", "Marseille"), Arrays.asList(libelle(parameters.getLiaisonList().get(0)), libelle(parameters.getLiaisonList().get(1))));
    }

    /**
     * "paris" becomes the only child contexte of france, while "europe", already france's parent,
     * comes back in the refused list as typed.
     */
    @Test
    public void saisieLienStructurel() {
        List<String> refused = new LienStructurelParameters(europe, france).saisie(session, Arrays.asList("paris", "europe"));
        assertEquals(Collections.singletonList("europe"), refused);
        assertEquals(1, france.getChildren().getContexteCount());
        assertEquals("paris", france.getChildren().getContexte(0).getIdctxt());
    }

    /**
     * A crossed lien between Paris and Lyon through "Rhône" puts 2 hierarchical liens under the
     * horsgrille contexte.
     */
    @Test
    public void saisieLienCroise() {
        Descripteur lyon = descripteur("Lyon");
        new LienCroiseParameters(paris, lyon).saisie(session, Arrays.asList("Rhône"));
        assertEquals(2, liens.getLienHierarchiqueList(horsgrille).size());
    }

    /**
     * The constructor itself refuses the same descripteur on both sides, before any saisie.
     */
    @Test(expected = IllegalArgumentException.class)
    public void lienCroiseSameDescripteur() {
        new LienCroiseParameters(paris, paris);
    }

    @Test
    public void colour() {
        // The field is built from the standard colour attribute definition and added to a panel
        // before its text component is filled as a user would.
        AttributeField field = AttributeField.newInstance(AtlasAttributes.getStandardAttributeDef(AtlasAttributes.COLOR_KEY), new DesmodoConf(), null);
        field.addTo(new GridBagLayoutBuilder(new JPanel()));
        ((JTextField) field.getFocusComponent()).setText("#FF0000");
        // A change state of 1 is what the field reports after the text changed; the change holder
        // is then applied to france.
        assertEquals(1, field.getChangeState());
        SessionUtils.updateAttributeHolder(session, france, field.getChangeAttributeHolder());
        // Color.RED is (255, 0, 0), which "#FF0000" decodes to.
        assertEquals(Color.RED, AtlasAttributes.getColor(france));
    }

    /**
     * langs and texts are parallel arrays: the fr text " Paris  ville" comes back trimmed with its
     * double space reduced to one, and the empty en text removes the en libelle.
     */
    @Test
    public void descripteurEdit() {
        int en = LangInteger.toLangInteger("en");
        editor.putLibelle(paris, new Libelle(en, "Paris"));
        int[] langs = {FR, en};
        String[] texts = {" Paris  ville", ""};
        SessionUtils.editDescripteur(session, new DescripteurEdit(paris, DescripteurEditDialog.toChangeLibelleHolder(paris, langs, texts)));
        assertEquals("Paris ville", paris.getLibelle(FR).getLibelleString());
        assertNull(paris.getLibelle(en));
    }

    @Test
    public void reaffectation() {
        // Gives Paris two liens under france, to Lyon and Nice; reaffectation then moves both from
        // france to europe, so the counts become 0 and 2.
        new LienSimpleParameters(paris, france).saisie(session, Arrays.asList("Lyon", "Nice"));
        SessionUtils.reaffectation(session, paris.getCode(), france.getCode(), europe.getCode());
        assertEquals(0, liens.getLienHierarchiqueList(france).size());
        assertEquals(2, liens.getLienHierarchiqueList(europe).size());
    }

    @Test
    public void lienOrder() {
        SaisieParameters parameters = new LienSimpleParameters(paris, france);
        parameters.saisie(session, Arrays.asList("A", "B", "C"));
        List<Liaison> liaisonList = parameters.getLiaisonList();
        // Reverses only the returned list; the atlas order changes through setLienOrder, and
        // reading the list again shows C, B, A.
        Collections.reverse(liaisonList);
        SessionUtils.setLienOrder(session, liaisonList);
        liaisonList = parameters.getLiaisonList();
        assertEquals(Arrays.asList("C", "B", "A"), Arrays.asList(libelle(liaisonList.get(0)), libelle(liaisonList.get(1)), libelle(liaisonList.get(2))));
    }

    @Test
    public void lienChangeAndRefusals() throws Exception {
        Descripteur lyon = descripteur("Lyon");
        LienHierarchique lien = editor.getLiensEditor().createLienHierarchique(paris, lyon, france);
        // Moving the lien leaves none between Paris and Lyon under france and one under europe.
        SessionUtils.moveLien(session, lien, europe);
        assertNull(liens.getLienHierarchique(paris, lyon, france));
        assertNotNull(liens.getLienHierarchique(paris, lyon, europe));
        // A second Paris–Lyon lien under france cannot move to europe, where the moved one already
        // is, so LienExistantException is expected; the empty catch blocks mean the awaited
        // exception came.
        lien = editor.getLiensEditor().createLienHierarchique(paris, lyon, france);
        try {
            SessionUtils.moveLien(session, lien, europe);
            fail();
        } catch (LienExistantException lee) {
        }
        try {
            // A lien from a descripteur to itself is refused with LienSurLuiMemeException.
            SessionUtils.createLienHierarchique(session, paris.getCode(), paris.getCode(), horsgrille.getCode());
            fail();
        } catch (LienSurLuiMemeException lslme) {
        }
    }

}
