/*
 * Static helpers that classify and walk contextes and grilles. Classification rests on three
 * checks read from the model: a zero-length grille name marks the familles grille, a zero-length
 * idctxt marks a special contexte, and a contexte with no grille is hors-grille. The tree helpers
 * flatten a grille depth-first into a new list and compute depth by following parents. Shared
 * empty lists and an accept-all filter are kept as constants.
 */
package net.ixsavex.atlas.structure;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import net.ixsavex.atlas.AtlasAttributes;
import net.ixsavex.atlas.TermeInAtlas;
import net.ixsavex.util.text.LangFilter;

/**
 * Méthodes utiles concernant Structure, Grille et Contexte.
 * 
 */
public class StructureUtils {

    /**
     * One shared instance that is its own LangFilter and accepts every language integer.
     */
    public final static StructureFilter ACCEPTALL_STRUCTUREFILTER = new AcceptAllStructureFilter();
    /**
     * Shared empty lists whose getters throw IndexOutOfBoundsException for any index.
     */
    public final static ContexteList EMPTY_CONTEXTE_LIST = new EmptyContexteList();
    public final static GrilleList EMPTY_GRILLE_LIST = new EmptyGrilleList();

    private StructureUtils() {

    }

    public static boolean isGrilleDesFamilles(Grille grille) {
        if (grille.getGrilleName().length() == 0) {
            return true;
        } else {
            return false;
        }
    }

    public static int getFirstLevelCount(Grille grille) {
        return grille.getFirstLevelContexteList().getContexteCount();
    }

    public static boolean isHorsgrilleContexte(Contexte contexte) {
        if (contexte.getGrille() == null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Passes fixed code 5 to the structure; getSansfamilleContexte below passes 6.
     */
    public static Contexte getHorsgrilleContexte(Structure structure) {
        return structure.getSpecialContexte(TermeInAtlas.SPECIAL_CONTEXTE_HORSGRILLE);
    }

    /**
     * True only when the idctxt is empty and the contexte has a grille. An empty idctxt with no
     * grille returns false, because isHorsgrilleContexte covers that case.
     */
    public static boolean isSansfamilleContexte(Contexte contexte) {
        if (contexte.getIdctxt().length() != 0) {
            return false;
        }
        if (contexte.getGrille() != null) {
            return true;
        } else {
            return false;
        }
    }

    public static Contexte getSansfamilleContexte(Structure structure) {
        return structure.getSpecialContexte(TermeInAtlas.SPECIAL_CONTEXTE_SANSFAMILLE);
    }

    /**
     * True for a non-special contexte whose grille name has length zero. For example, idctxt "a"
     * in the familles grille gives true, while the same idctxt in grille "x" gives false.
     */
    public static boolean isFamille(Contexte contexte) {
        if (contexte.getIdctxt().length() == 0) {
            return false;
        }
        Grille grille = contexte.getGrille();
        if (grille.getGrilleName().length() == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Ignores the idctxt, so both ordinary familles and the special sans-famille contexte pass; a
     * contexte with no grille gives false.
     */
    public static boolean isFamilleOrSansfamille(Contexte contexte) {
        Grille grille = contexte.getGrille();
        if (grille == null) {
            return false;
        }
        if (grille.getGrilleName().length() == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Judged only by an empty idctxt, so it covers both hors-grille and sans-famille contextes.
     */
    public static boolean isSpecialContexte(Contexte contexte) {
        if (contexte.getIdctxt().length() == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The complement of isFamilleOrSansfamille: true when there is no grille or when the grille
     * name is non-empty.
     */
    public static boolean isHorsgrilleOrInGrilleContexte(Contexte contexte) {
        Grille grille = contexte.getGrille();
        if (grille == null) {
            return true;
        }
        if (grille.getGrilleName().length() > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns null when no grille has that name; otherwise it returns whatever the grille's own
     * lookup returns, which may itself be null.
     */
    public static Contexte getContexte(Structure structure, String grilleName, String idctxt) {
        Grille grille = structure.getGrille(grilleName);
        if (grille == null) {
            return null;
        }
        return grille.getContexteByIdctxt(idctxt);
    }

    /**
     * Returns -1 for null, -2 for empty, -3 when there is surrounding whitespace (" a" trims to
     * "a", so it differs), and 1 otherwise. The checks run in this order, so a null string never
     * reaches length().
     */
    public static int checkValidity(String str) {
        if (str == null) {
            return -1;
        }
        if (str.length() == 0) {
            return -2;
        }
        if (!str.trim().equals(str)) {
            return -3;
        }
        return 1;
    }

    public static boolean hasChildren(Contexte contexte) {
        ContexteList contexteList = contexte.getChildren();
        if (contexteList.getContexteCount() != 0) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean hasParent(Contexte contexte) {
        Contexte parent = contexte.getParent();
        if (parent == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Flattens the grille in pre-order, with each parent before its descendants and siblings in
     * order. With withoutEndOfBranch true, leaves are dropped. For example, if A has children B
     * and C, and B has child D, false gives A, B, D, C and true gives A, B. The result is a new
     * snapshot.
     */
    public static ContexteList getContexteList(Grille grille, boolean withoutEndOfBranch) {
        ContexteList firstlevel = grille.getFirstLevelContexteList();
        ArrayList<Contexte> contexteList = new ArrayList<Contexte>();
        addContexte(firstlevel, contexteList, withoutEndOfBranch);
        return new ArrayListContexteList(contexteList);
    }

    public static ContexteList getFamilleList(Structure structure, boolean withoutEndOfBranch) {
        Grille grille = structure.getGrilleDesFamilles();
        return getContexteList(grille, withoutEndOfBranch);
    }

    /**
     * Recursively counts ancestors: a first-level contexte gives 0, its child gives 1 and a
     * grandchild gives 2.
     */
    public static int getProfondeur(Contexte contexte) {
        Contexte parent = contexte.getParent();
        if (parent == null) {
            return 0;
        } else {
            return getProfondeur(parent) + 1;
        }
    }

    /**
     * A contexte with no parent takes the colour AtlasAttributes gives its grille; any other
     * contexte takes its parent's colour.
     */
    public static Color getParentColor(Contexte contexte) {
        Contexte parent = contexte.getParent();
        if (parent == null) {
            return AtlasAttributes.getColor(contexte.getGrille());
        } else {
            return AtlasAttributes.getColor(parent);
        }
    }


    /**
     * Appends into listremplie in place. A contexte with children is always added and then
     * recursed into; a leaf is added only when withoutEndOfBranch is false.
     */
    private static void addContexte(ContexteList contexteList, List<Contexte> listremplie, boolean withoutEndOfBranch) {
        int length = contexteList.getContexteCount();
        for (int i = 0; i < length; i++) {
            Contexte contexte = contexteList.getContexte(i);
            ContexteList children = contexte.getChildren();
            int count = children.getContexteCount();
            if (count == 0) {
                if (!withoutEndOfBranch) {
                    listremplie.add(contexte);
                }
            } else {
                listremplie.add(contexte);
                addContexte(children, listremplie, withoutEndOfBranch);
            }
        }
    }

    private static class EmptyContexteList implements ContexteList {

        EmptyContexteList() {
        }

        public int getContexteCount() {
            return 0;
        }

        public Contexte getContexte(int idx) {
            throw new IndexOutOfBoundsException();
        }

    }

    private static class EmptyGrilleList implements GrilleList {

        EmptyGrilleList() {
        }

        public int getGrilleCount() {
            return 0;
        }

        public Grille getGrille(int idx) {
            throw new IndexOutOfBoundsException();
        }

    }

    private static class AcceptAllStructureFilter implements StructureFilter, LangFilter {

        AcceptAllStructureFilter() {
        }

        public LangFilter getLangFilter() {
            return this;
        }

        public boolean accept(int langInteger) {
            return true;
        }

    }

    /**
     * Wraps the given list without copying; within this class only getContexteList builds one,
     * always from a new list it owns.
     */
    private static class ArrayListContexteList implements ContexteList {

        private ArrayList<Contexte> arrayList;

        private ArrayListContexteList(ArrayList<Contexte> arrayList) {
            this.arrayList = arrayList;
        }

        public int getContexteCount() {
            return arrayList.size();
        }

        public Contexte getContexte(int index) {
            return arrayList.get(index);
        }

    }

}
