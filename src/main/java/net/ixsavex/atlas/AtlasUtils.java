/*
 * Static helpers over an Atlas. They check whether a terme still resolves by its code, and collect
 * the language integers used by libelles across the structure's grids and contextes and across the
 * descripteurs. They also apply change holders to attribute or libelle holders through an
 * AtlasEditor, reporting whether anything changed. The language collectors build one set and pass
 * it down to private recursive analyse methods, so each language appears once. The class also
 * holds shared constants: two accept-all filters and an empty attribute definition list.
 */
package net.ixsavex.atlas;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import net.ixsavex.atlas.descripteurs.Descripteur;
import net.ixsavex.atlas.descripteurs.DescripteurList;
import net.ixsavex.atlas.descripteurs.Descripteurs;
import net.ixsavex.atlas.descripteurs.DescripteursFilter;
import net.ixsavex.atlas.descripteurs.DescripteursUtils;
import net.ixsavex.atlas.metadata.AtlasAttributeDefList;
import net.ixsavex.atlas.structure.Contexte;
import net.ixsavex.atlas.structure.ContexteList;
import net.ixsavex.atlas.structure.Grille;
import net.ixsavex.atlas.structure.GrilleList;
import net.ixsavex.atlas.structure.Structure;
import net.ixsavex.atlas.structure.StructureFilter;
import net.ixsavex.atlas.structure.StructureUtils;
import net.ixsavex.util.attr.AttributeDef;
import net.ixsavex.util.attr.AttributeHolder;
import net.ixsavex.util.attr.AttributeKey;
import net.ixsavex.util.attr.ChangeAttributeHolder;
import net.ixsavex.util.text.ChangeLibelleHolder;
import net.ixsavex.util.text.Libelle;
import net.ixsavex.util.text.LibelleHolder;
import net.ixsavex.util.text.terme.IllegalCodeException;
import net.ixsavex.util.text.terme.Terme;

public class AtlasUtils  {

    /**
     * Stateless and shared: both return the accept-all structure and descripteurs filters and
     * differ only in what onlyStructure() reports, false here and true for
     * ONLYSTRUCTURE_ATLASFILTER.
     */
    public final static AtlasFilter ACCEPTALL_ATLASFILTER = new AcceptAllAtlasFilter(false);
    public final static AtlasFilter ONLYSTRUCTURE_ATLASFILTER = new AcceptAllAtlasFilter(true);
    /**
     * Shared list reporting zero definitions and zero inactive keys; any index lookup throws
     * IndexOutOfBoundsException.
     */
    public final static AtlasAttributeDefList EMPTY_ATLASATTRIBUTEDEFLIST = new EmptyAtlasAttributeDefList();
    
    
    private AtlasUtils() {
    }
    
    /**
     * Re-resolves the terme by its own code in its atlas domain. It returns false when the code
     * maps to nothing or is rejected as illegal, and true when it maps to an equal terme. A
     * different terme under the same code throws RuntimeException, because the domain and the
     * terme then disagree.
     */
    public static boolean stillExists(TermeInAtlas termeInAtlas) {
        try {
            Terme terme = termeInAtlas.getAtlas().getTermeDomain().getTermeByCode(termeInAtlas.getCode());
            if (terme == null) {
                return false;
            }
            if (!terme.equals(termeInAtlas) ) {
                throw new RuntimeException("Implémentation incorrecte : termeInAtlas.getAtlas().getTermeAccessor().getTermeByCode(termeInAtlas.getCode()).equals(termeInAtlas) == false");
            }
        }
        catch(IllegalCodeException ice) {
            return false;                
        }
        return true;

    }

    /**
     * Unlike stillExists, both an absent terme and an illegal code end in
     * IllegalArgumentException. The cast relies on the atlas domain handing back TermeInAtlas
     * instances.
     */
    public static TermeInAtlas getTermeInAtlas(Atlas atlas, int code) {
        try {
            TermeInAtlas terme = (TermeInAtlas)atlas.getTermeDomain().getTermeByCode(code);
            if (terme == null) {
                throw new IllegalArgumentException("No more TermeInAtlas with the code "+code+" in Atlas");
            }
            return terme;
        }
        catch(IllegalCodeException ice) {
            throw new IllegalArgumentException("the code "+code+" is illegal according to the TermeDomain implementation");
        }
    }


    /**
     * Rebuilds the full language set from structure and descripteurs on each call, so the cost
     * grows with the atlas size.
     */
    public static boolean isLangIntegerUsed(Atlas atlas, int langInteger) {
        Set<Integer> s = getUsedWorkingLangIntegerSet(atlas);
        return s.contains(langInteger);
    }
    
    /**
     * The structure set is freshly allocated, so merging the descripteur languages into it touches
     * no shared state; the result is the union of both.
     */
    public static Set<Integer> getUsedWorkingLangIntegerSet(Atlas atlas) {
        Set<Integer> s = getUsedWorkingLangIntegerSet(atlas.getStructure());
        s.addAll(getUsedWorkingLangIntegerSet(atlas.getDescripteurs()));
        return s;
    }
    
    /**
     * Starts from the set of the grid returned by getGrilleDesFamilles, then adds every grid of
     * grilleList into that same set, so a language used in several grids is kept once.
     */
    public static Set<Integer> getUsedWorkingLangIntegerSet(Structure structure) {
        Set<Integer> s = getUsedWorkingLangIntegerSet(structure.getGrilleDesFamilles());
        GrilleList grilleList = structure.getGrilleList();
        int number = grilleList.getGrilleCount();
        for (int i = 0; i < number; i++) {
            
            analyse(grilleList.getGrille(i), s);
        }
        return s;
    }
    
    public static Set<Integer> getUsedWorkingLangIntegerSet(Grille grille) {
        Set<Integer> s = new HashSet<Integer>();
        analyse(grille, s);
        return s;
    }

    /**
     * Visits only first-level contextes; the Contexte overload recurses into children, so every
     * depth is covered. Libelles carried by the grid itself are not collected.
     */
    private static void analyse(Grille grille, Set<Integer> set) {
        ContexteList firstLevelContexteList = grille.getFirstLevelContexteList();
        int nb = firstLevelContexteList.getContexteCount();
        for (int i = 0; i < nb; i++) {
            analyse(firstLevelContexteList.getContexte(i), set);
        }
    }
    
    /**
     * Array order follows HashSet iteration and is therefore unspecified; a grid without contextes
     * gives an empty array.
     */
    public static int[] getUsedWorkingLangIntegerArray(Grille grille) {
        Set<Integer> s = getUsedWorkingLangIntegerSet(grille);
        return toIntArray(s);
    }
    
    /**
     * Three nested loops: every DescripteurList from DescripteursUtils, every descripteur in it,
     * and every libelle of that descripteur add their language integer.
     */
    public static Set<Integer> getUsedWorkingLangIntegerSet(Descripteurs descripteurs) {
        List<DescripteurList> list = DescripteursUtils.getListOfDescripteurList(descripteurs);
        Set<Integer> result = new HashSet<Integer>();
        for (DescripteurList descripteurList : list) {
            int count = descripteurList.getDescripteurCount();
            for (int i = 0; i < count; i++) {
                Descripteur descripteur = descripteurList.getDescripteur(i);
                int codeCount = descripteur.getLibelleCount();
                for (int j = 0; j < codeCount; j++) {
                    Libelle libelle = descripteur.getLibelleByIndex(j);
                    result.add(libelle.getLangInteger());
                }
            }
        }
        return result;
    }
    
    public static int[] getUsedWorkingLangIntegerArray(Descripteurs descripteurs) {
        Set<Integer> s = getUsedWorkingLangIntegerSet(descripteurs);
        return toIntArray(s);
    }
    
    /**
     * Runs all puts first, then all removals, and calls the editor for every entry even after a
     * change is found. It returns true if at least one editor call reported a change. A key listed
     * both as put and as removed is therefore put, then removed.
     */
    public static boolean updateAttributeHolder(AtlasEditor atlasEditor, AttributeHolder attributeHolder, ChangeAttributeHolder changeAttributeHolder) {
        boolean hasChange = false;
        int attributeLen = changeAttributeHolder.getAttributeCount();
        for (int i = 0; i < attributeLen; i++) {
            boolean done = atlasEditor.putAttribute(attributeHolder, changeAttributeHolder.getAttributeByIndex(i));
            if (done) {
                hasChange = true;
            }
        }
        int removedLen = changeAttributeHolder.getRemovedAttributeCount();
        for (int i = 0; i < removedLen; i++) {
            AttributeKey attributeKey = changeAttributeHolder.getRemovedAttributeKey(i);
            boolean done = atlasEditor.removeAttribute(attributeHolder, attributeKey);
            if (done) {
                hasChange = true;
            }
        }
        return hasChange;
    }
    
    /**
     * Same pattern as updateAttributeHolder for libelles: puts first, then removals by language
     * integer; true if any editor call reported a change.
     */
    public static boolean updateLibelleHolder(AtlasEditor atlasEditor, LibelleHolder libelleHolder, ChangeLibelleHolder changeLibelleHolder) {
        boolean hasChange = false;
        int libelleLen = changeLibelleHolder.getLibelleCount();
        for (int i = 0; i < libelleLen; i++) {
            Libelle libelle = changeLibelleHolder.getLibelleByIndex(i);
            boolean done = atlasEditor.putLibelle(libelleHolder, libelle);
            if (done) {
                hasChange = true;
            }
        }
        int removedLen = changeLibelleHolder.getRemovedLangCount();
        for (int i = 0; i < removedLen; i++) {
            int langInteger = changeLibelleHolder.getRemovedLangInteger(i);
            boolean done = atlasEditor.removeLibelle(libelleHolder, langInteger);
            if (done) {
                hasChange = true;
            }
        }
        return hasChange;
    }
    
    /**
     * Depth-first: it adds the contexte's own libelle languages, then recurses into each child, so
     * the recursion depth equals the depth of the contexte tree.
     */
    private static void analyse(Contexte contexte, Set<Integer> set) {
        int nb = contexte.getLibelleCount();
        for (int i = 0; i < nb ; i++) {
            set.add(contexte.getLibelleByIndex(i).getLangInteger());
        }
        ContexteList children = contexte.getChildren();
        nb = children.getContexteCount();
        for (int i = 0; i < nb ; i++) {
            analyse(children.getContexte(i), set);
        }
        
    }

    
    
    /**
     * Unboxes in iteration order; for example, a set holding 1 and 3 gives an array of length 2
     * whose order depends on the HashSet.
     */
    private static int[] toIntArray(Set<Integer> s) {
        int[] r = new int[s.size()];
        int i = 0;
        Iterator<Integer> it = s.iterator();
        while (it.hasNext()) {
            r[i] = it.next();
            i++;
        }
        return r;
    }
    
    
    
    /**
     * The only state is the onlyStructure flag; the sub-filters are always the shared accept-all
     * instances.
     */
    private static class AcceptAllAtlasFilter implements AtlasFilter {

        boolean onlyStructure;

        AcceptAllAtlasFilter(boolean onlyStructure) {
            this.onlyStructure = onlyStructure;
        }

        public StructureFilter getStructureFilter() {
            return StructureUtils.ACCEPTALL_STRUCTUREFILTER;
        }

        public DescripteursFilter getDescripteursFilter() {
            return DescripteursUtils.ACCEPTALL_DESCRIPTEURSFILTER;
        }

        public boolean onlyStructure() {
            return onlyStructure;
        }

    }

    private static class EmptyAtlasAttributeDefList implements AtlasAttributeDefList {

        public int getAttributeDefCount() {
            return 0;
        }

        public AttributeDef getAttributeDef(int index) {
            throw new IndexOutOfBoundsException();
        }

        public int getInactiveAttributeKeyCount() {
            return 0;
        }

        public AttributeKey getInactiveAttributeKey(int index) {
            throw new IndexOutOfBoundsException();
        }

    }
}
