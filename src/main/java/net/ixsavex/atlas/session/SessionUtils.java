/*
 * The edits of a session, each run through the session's AtlasEditor inside one compound event,
 * and the lookups they rest on. Lookups by code throw IllegalArgumentException for a code that
 * names no term.
 */
package net.ixsavex.atlas.session;

import java.util.ArrayList;
import java.util.List;

import net.ixsavex.atlas.AtlasEditor;
import net.ixsavex.atlas.AtlasUtils;
import net.ixsavex.atlas.TermeInAtlas;
import net.ixsavex.atlas.descripteurs.Descripteur;
import net.ixsavex.atlas.descripteurs.DescripteurList;
import net.ixsavex.atlas.liens.Lien;
import net.ixsavex.atlas.liens.LienExistantException;
import net.ixsavex.atlas.liens.LienHierarchique;
import net.ixsavex.atlas.liens.LienStructurel;
import net.ixsavex.atlas.liens.LienSurLuiMemeException;
import net.ixsavex.atlas.liens.LiensEditor;
import net.ixsavex.atlas.structure.Contexte;
import net.ixsavex.atlas.structure.ContexteList;
import net.ixsavex.atlas.structure.ExistingIdctxtException;
import net.ixsavex.atlas.structure.GrilleEditor;
import net.ixsavex.atlas.structure.GrilleList;
import net.ixsavex.atlas.structure.InvalidContexteException;
import net.ixsavex.atlas.structure.InvalidIdctxtException;
import net.ixsavex.atlas.structure.RecursiveException;
import net.ixsavex.atlas.structure.StructureUtils;
import net.ixsavex.atlas.ventilation.Liaison;
import net.ixsavex.atlas.ventilation.Secteur;
import net.ixsavex.atlas.wrapper.AtlasWrapper;
import net.ixsavex.util.attr.AttributeHolder;
import net.ixsavex.util.attr.ChangeAttributeHolder;
import net.ixsavex.util.net.URLHandler;
import net.ixsavex.util.text.Libelle;

/**
 * Static only, with a private constructor. Each edit opens its event through start and closes it
 * in a finally block with the same code, so the pair stays balanced even when the edit throws.
 * Lookups by code and the casts after them run before start, so a wrong code or type leaves no
 * event open.
 */
public class SessionUtils {

    private SessionUtils() {
    }

    /**
     * A session over the source's atlas editor.
     */
    public static Session newSession(SessionSource sessionSource, URLHandler urlHandler) {
        // A new AtlasWrapper is built for each session around the source's atlas. The editor and
        // the conf come from the source, so they may be shared by several sessions.
        SessionInitParameters sessionInitParameters = new SessionInitParameters();
        sessionInitParameters.setAtlasEditor(sessionSource.getAtlasEditor());
        sessionInitParameters.setAtlasWrapper(new AtlasWrapper(sessionSource.getAtlas()));
        sessionInitParameters.setSessionConf(sessionSource.getSessionConf());
        sessionInitParameters.setURLHandler(urlHandler);
        return new Session(sessionInitParameters);
    }

    public static TermeInAtlas getTermeInAtlas(Session session, int code) {
        return AtlasUtils.getTermeInAtlas(session.getAtlas(), code);
    }

    /**
     * A code that names a term of another kind passes the lookup and then fails here with
     * ClassCastException, not IllegalArgumentException.
     */
    public static Contexte getContexte(Session session, int code) {
        return (Contexte) getTermeInAtlas(session, code);
    }

    /**
     * The first of the atlas's working languages.
     */
    public static int getWorkingLangInteger(Session session) {
        // Only index 0 is used, so every libelle lookup and saisie in this class works in this one
        // language.
        return session.getAtlas().getAtlasMetadata().getWorkingLangIntegerList().getInteger(0);
    }

    public static String getLibelleString(Session session, TermeInAtlas termeInAtlas) {
        // Only the first working language is asked. Other languages appear only through the
        // wrapper's fallbacks.
        return session.getAtlasWrapper().getLibelleString(termeInAtlas, getWorkingLangInteger(session));
    }

    public static boolean editDescripteur(Session session, DescripteurEdit descripteurEdit) {
        AtlasEditor atlasEditor = start(session, "editDescripteur");
        try {
            // The boolean is computed first, then the finally block closes the event, so listeners
            // hear the end before the caller receives the result.
            return AtlasUtils.updateLibelleHolder(atlasEditor, descripteurEdit.getDescripteur(), descripteurEdit.getChangeLibelleHolder());
        } finally {
            atlasEditor.endCompoundEvent(session, "editDescripteur");
        }
    }

    public static boolean updateAttributeHolder(Session session, AttributeHolder attributeHolder, ChangeAttributeHolder changeAttributeHolder) {
        AtlasEditor atlasEditor = start(session, "updateAttributeHolder");
        try {
            // As in editDescripteur, the result reaches the caller only after the event has been
            // closed.
            return AtlasUtils.updateAttributeHolder(atlasEditor, attributeHolder, changeAttributeHolder);
        } finally {
            atlasEditor.endCompoundEvent(session, "updateAttributeHolder");
        }
    }

    /**
     * The sans-famille contexte's code takes the famille away.
     */
    public static boolean setFamille(Session session, int descripteurCode, int familleCode) {
        // Both lookups and the cast run before the event starts. A descripteur code that names a
        // contexte throws ClassCastException, and no event is left open.
        Descripteur descripteur = (Descripteur) getTermeInAtlas(session, descripteurCode);
        Contexte famille = getContexte(session, familleCode);
        if (StructureUtils.isSansfamilleContexte(famille)) {
            // The editor receives null instead of the sans-famille contexte itself, so the
            // descripteur is left without a famille rather than attached to that contexte.
            famille = null;
        }
        AtlasEditor atlasEditor = start(session, "setFamille");
        try {
            return atlasEditor.getDescripteursEditor().setFamille(descripteur, famille);
        } finally {
            atlasEditor.endCompoundEvent(session, "setFamille");
        }
    }

    /**
     * A lien hiérarchique goes to the secteur's contexte (an in-grille or the hors-grille one); a
     * LienStructurel's child contexte gets the secteur's contexte as parent, in the same grille.
     * Any other secteur throws InvalidContexteException.
     */
    public static void changeSecteur(Session session, Liaison liaison, Secteur secteur) throws LienSurLuiMemeException, LienExistantException, InvalidContexteException {
        // Checked first because isValidSecteur returns true only when the secteur's term is a
        // Contexte, which the cast below needs.
        if (!isValidSecteur(liaison.getLien(), secteur)) {
            throw new InvalidContexteException("secteur: " + secteur.getSecteurTermeInAtlas().getCode());
        }
        Contexte contexte = (Contexte) secteur.getSecteurTermeInAtlas();
        Lien lien = liaison.getLien();
        if (lien instanceof LienHierarchique) {
            moveLien(session, (LienHierarchique) lien, contexte);
        } else {
            // A lien that passed isValidSecteur is a LienHierarchique or a LienStructurel, so this
            // branch only sees a LienStructurel.
            setParent(session, ((LienStructurel) lien).getChild(), contexte);
        }
    }

    /**
     * True when changeSecteur would accept to move the lien to that secteur.
     */
    public static boolean isValidSecteur(Lien lien, Secteur secteur) {
        TermeInAtlas termeInAtlas = secteur.getSecteurTermeInAtlas();
        // Dropping a lien on the secteur of its own contexte counts as no move and is refused. For
        // example, a lien in contexte C dropped on secteur C returns false.
        if ((!(termeInAtlas instanceof Contexte)) || (termeInAtlas.equals(lien.getContexte()))) {
            return false;
        }
        Contexte contexte = (Contexte) termeInAtlas;
        if (lien instanceof LienHierarchique) {
            // Any hors-grille or in-grille contexte is accepted here. A self lien or an existing
            // lien is caught later, when moveLien throws.
            return StructureUtils.isHorsgrilleOrInGrilleContexte(contexte);
        } else if (lien instanceof LienStructurel) {
            Contexte child = ((LienStructurel) lien).getChild();
            // Grilles are compared by reference. A deeper cycle, such as a parent below the child,
            // passes this test and surfaces only as an error from setParent.
            return (child.getGrille() == contexte.getGrille()) && (!contexte.equals(child));
        }
        // Lien kinds other than these two can never be moved.
        return false;
    }

    /**
     * Moves the lien to another contexte, at the end of its list.
     */
    public static void moveLien(Session session, LienHierarchique lien, Contexte contexte) throws LienSurLuiMemeException, LienExistantException {
        // The event opens before the existence check, so a LienExistantException still leaves a
        // balanced start and end through the finally block.
        AtlasEditor atlasEditor = start(session, "moveLien");
        try {
            LiensEditor liensEditor = atlasEditor.getLiensEditor();
            // Checked before removeLien, so a refused move leaves the original lien in place
            // instead of removing it with nothing created.
            if (liensEditor.getLiens().getLienHierarchique(lien.getDescripteur1(), lien.getDescripteur2(), contexte) != null) {
                throw new LienExistantException();
            }
            liensEditor.removeLien(lien);
            // The lien is rebuilt with the same two descripteurs in the same order. The object
            // passed in is the removed one, and the new lien is returned by the liens editor, not
            // by this method.
            liensEditor.createLienHierarchique(lien.getDescripteur1(), lien.getDescripteur2(), contexte);
        } finally {
            atlasEditor.endCompoundEvent(session, "moveLien");
        }
    }

    /**
     * Removes a lien hiérarchique; for a LienStructurel, the child contexte leaves its parent.
     */
    public static void removeLiaison(Session session, Liaison liaison) {
        Lien lien = liaison.getLien();
        if (lien instanceof LienStructurel) {
            // A structural liaison is undone by detaching the child contexte. setParent opens its
            // own event, so none is opened here.
            setParent(session, ((LienStructurel) lien).getChild(), null);
            return;
        }
        AtlasEditor atlasEditor = start(session, "removeLiaison");
        try {
            // Any lien that is not a LienStructurel is cast to LienHierarchique here.
            atlasEditor.getLiensEditor().removeLien((LienHierarchique) lien);
        } finally {
            atlasEditor.endCompoundEvent(session, "removeLiaison");
        }
    }

    /**
     * A null parent detaches the contexte. RecursiveException is rethrown as an unchecked
     * IllegalArgumentException, so changeSecteur and removeLiaison declare no extra exception.
     */
    private static void setParent(Session session, Contexte contexte, Contexte parent) {
        AtlasEditor atlasEditor = start(session, "setParent");
        try {
            // The grille editor comes from the contexte's own grille. For changeSecteur,
            // isValidSecteur has already required the parent to be in that same grille.
            GrilleEditor grilleEditor = atlasEditor.getStructureEditor().getGrilleEditor(contexte.getGrille());
            grilleEditor.setParent(contexte, parent);
        } catch (RecursiveException re) {
            throw new IllegalArgumentException("recursive parent");
        } finally {
            atlasEditor.endCompoundEvent(session, "setParent");
        }
    }

    public static LienHierarchique createLienHierarchique(Session session, int descripteurCode1, int descripteurCode2, int contexteCode) throws LienSurLuiMemeException, LienExistantException {
        // All three lookups and casts run before the event starts, so a bad code fails with no
        // event open.
        Descripteur descripteur1 = (Descripteur) getTermeInAtlas(session, descripteurCode1);
        Descripteur descripteur2 = (Descripteur) getTermeInAtlas(session, descripteurCode2);
        Contexte contexte = getContexte(session, contexteCode);
        AtlasEditor atlasEditor = start(session, "createLienHierarchique");
        try {
            return atlasEditor.getLiensEditor().createLienHierarchique(descripteur1, descripteur2, contexte);
        } finally {
            atlasEditor.endCompoundEvent(session, "createLienHierarchique");
        }
    }

    /**
     * Each line names a descripteur, found by its libelle in the working language or else created
     * with that libelle, then linked to every partner in the contexte. A lien that would join a
     * descripteur to itself or that exists already is skipped.
     */
    public static void saisieDescripteurs(Session session, List<String> lineList, Descripteur[] partners, Contexte contexte) {
        // Read once, so the lookup by libelle and the libelle given to a new descripteur use the
        // same language.
        int langInteger = getWorkingLangInteger(session);
        AtlasEditor atlasEditor = start(session, "saisieDescripteurs");
        try {
            for (String line : lineList) {
                // Each line runs a linear search over every descripteur, so N lines over D
                // descripteurs cost about N×D libelle reads. The first descripteur with a matching
                // libelle wins.
                Descripteur descripteur = getDescripteurByLibelle(session, line, langInteger);
                if (descripteur == null) {
                    descripteur = atlasEditor.getDescripteursEditor().createDescripteur(null);
                    // The libelle is put through the editor, so libelle listeners are told about
                    // it, inside this still-open event.
                    atlasEditor.putLibelle(descripteur, new Libelle(langInteger, line));
                }
                // With an empty partners array, descripteurs are still found or created, but no
                // lien is made.
                for (Descripteur partner : partners) {
                    try {
                        // The partner is descripteur1 and the line's descripteur is descripteur2.
                        // Catching both refusals here lets the remaining partners and lines go on,
                        // and the event still closes once.
                        atlasEditor.getLiensEditor().createLienHierarchique(partner, descripteur, contexte);
                    } catch (LienSurLuiMemeException | LienExistantException e) {
                    }
                }
            }
        } finally {
            atlasEditor.endCompoundEvent(session, "saisieDescripteurs");
        }
    }

    /**
     * Each line is the idctxt of a new child of the parent contexte. The lines refused (invalid or
     * existing idctxt) are returned.
     */
    public static List<String> saisieContextes(Session session, List<String> lineList, Contexte parent) {
        // The list stays empty when every line is accepted.
        List<String> refusedList = new ArrayList<String>();
        int langInteger = getWorkingLangInteger(session);
        AtlasEditor atlasEditor = start(session, "saisieContextes");
        try {
            // Every new contexte goes into the parent's grille.
            GrilleEditor grilleEditor = atlasEditor.getStructureEditor().getGrilleEditor(parent.getGrille());
            for (String line : lineList) {
                try {
                    Contexte contexte = grilleEditor.createContexte(line);
                    grilleEditor.setParent(contexte, parent);
                    // The line serves both as the idctxt and as the contexte's libelle in the
                    // working language.
                    atlasEditor.putLibelle(contexte, new Libelle(langInteger, line));
                } catch (ExistingIdctxtException | InvalidIdctxtException | RecursiveException e) {
                    refusedList.add(line);
                }
            }
        } finally {
            atlasEditor.endCompoundEvent(session, "saisieContextes");
        }
        return refusedList;
    }

    /**
     * Moves to the target contexte the liens of the descripteur in the secteur: when the secteur's
     * term is a contexte, its liens in that contexte; when it is a descripteur, the liens joining
     * the two. A lien that exists in the target already is left where it is.
     */
    public static void reaffectation(Session session, int descripteurCode, int secteurCode, int targetContexteCode) {
        Descripteur descripteur = (Descripteur) getTermeInAtlas(session, descripteurCode);
        // The secteur code may name a contexte or a descripteur. Any other kind reaches the
        // descripteur branch and fails on its cast.
        TermeInAtlas secteurTerme = getTermeInAtlas(session, secteurCode);
        Contexte target = getContexte(session, targetContexteCode);
        List<LienHierarchique> lienList = new ArrayList<LienHierarchique>();
        if (secteurTerme instanceof Contexte) {
            for (LienHierarchique lien : session.getAtlas().getLiens().getLienHierarchiqueList((Contexte) secteurTerme)) {
                // Only that one contexte is scanned. A lien counts when the descripteur is at
                // either end.
                if ((lien.getDescripteur1().equals(descripteur)) || (lien.getDescripteur2().equals(descripteur))) {
                    lienList.add(lien);
                }
            }
        } else {
            // Asks the hors-grille contexte and then every in-grille contexte for a lien with the
            // descripteur as descripteur1 and the secteur's term as descripteur2, collecting at
            // most one lien per contexte.
            collectLiens(session, StructureUtils.getHorsgrilleContexte(session.getAtlas().getStructure()), descripteur, (Descripteur) secteurTerme, lienList);
            GrilleList grilleList = session.getAtlas().getStructure().getGrilleList();
            for (int i = 0; i < grilleList.getGrilleCount(); i++) {
                ContexteList contexteList = StructureUtils.getContexteList(grilleList.getGrille(i), false);
                for (int j = 0; j < contexteList.getContexteCount(); j++) {
                    collectLiens(session, contexteList.getContexte(j), descripteur, (Descripteur) secteurTerme, lienList);
                }
            }
        }
        // All liens are gathered before the event opens and before any move, so the moves never
        // change a list that is still being read.
        AtlasEditor atlasEditor = start(session, "reaffectation");
        try {
            for (LienHierarchique lien : lienList) {
                // Liens already in the target are skipped. moveLien opens a nested event inside
                // this one; with AtlasimplAtlas's nesting, listeners hear only the outer
                // reaffectation end.
                if (!lien.getContexte().equals(target)) {
                    try {
                        moveLien(session, lien, target);
                    } catch (LienSurLuiMemeException | LienExistantException e) {
                    }
                }
            }
        } finally {
            atlasEditor.endCompoundEvent(session, "reaffectation");
        }
    }

    private static void collectLiens(Session session, Contexte contexte, Descripteur descripteur1, Descripteur descripteur2, List<LienHierarchique> lienList) {
        LienHierarchique lien = session.getAtlas().getLiens().getLienHierarchique(descripteur1, descripteur2, contexte);
        if (lien != null) {
            lienList.add(lien);
        }
    }

    /**
     * Stores the liaisons' liens in the order of the list; the liaisons are those of one secteur.
     */
    public static void setLienOrder(Session session, List<Liaison> liaisonList) {
        List<LienHierarchique> lienList = new ArrayList<LienHierarchique>();
        for (Liaison liaison : liaisonList) {
            // LienStructurel liaisons are dropped, so only hiérarchique liens reach setOrder, in
            // the list's order.
            if (liaison.getLien() instanceof LienHierarchique) {
                lienList.add((LienHierarchique) liaison.getLien());
            }
        }
        AtlasEditor atlasEditor = start(session, "setLienOrder");
        try {
            atlasEditor.getLiensEditor().setOrder(lienList);
        } finally {
            atlasEditor.endCompoundEvent(session, "setLienOrder");
        }
    }

    private static Descripteur getDescripteurByLibelle(Session session, String libelleString, int langInteger) {
        DescripteurList descripteurList = session.getAtlas().getDescripteurs().getDescripteurList();
        for (int i = 0; i < descripteurList.getDescripteurCount(); i++) {
            Descripteur descripteur = descripteurList.getDescripteur(i);
            Libelle libelle = descripteur.getLibelle(langInteger);
            // Uses exact, case-sensitive String.equals. Descripteurs with no libelle in that
            // language are skipped, and null means no match.
            if ((libelle != null) && (libelle.getLibelleString().equals(libelleString))) {
                return descripteur;
            }
        }
        return null;
    }

    /**
     * The session itself is the event source. Each caller passes the same code to endCompoundEvent
     * in its finally block.
     */
    private static AtlasEditor start(Session session, String code) {
        AtlasEditor atlasEditor = session.getAtlasEditor();
        atlasEditor.startCompoundEvent(session, code);
        return atlasEditor;
    }

}
