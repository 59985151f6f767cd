/*
 * The liens hiérarchiques of an in-memory atlas, one ordered list per contexte (hors-grille or
 * in-grille). Its inner LiensEditor creates them (appended; no lien of a descripteur to itself, no
 * second lien between the same two in a contexte), removes them and reorders a contexte's liens.
 */
package net.ixsavex.atlasimpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.ixsavex.atlas.AtlasEditor;
import net.ixsavex.atlas.TermeInAtlas;
import net.ixsavex.atlas.descripteurs.Descripteur;
import net.ixsavex.atlas.liens.LienExistantException;
import net.ixsavex.atlas.liens.LienHierarchique;
import net.ixsavex.atlas.liens.LienSurLuiMemeException;
import net.ixsavex.atlas.liens.Liens;
import net.ixsavex.atlas.liens.LiensEditor;
import net.ixsavex.atlas.structure.Contexte;

class AtlasimplLiens implements Liens {

    private final AtlasimplAtlas atlas;
    /**
     * The list for a contexte is created with its first lien; removeLien can leave it empty, and
     * removeContexteLiens drops the whole entry.
     */
    private final Map<Contexte, List<LienHierarchique>> lienMap = new HashMap<Contexte, List<LienHierarchique>>();
    private final Editor editor = new Editor();

    AtlasimplLiens(AtlasimplAtlas atlas) {
        this.atlas = atlas;
    }

    /**
     * An unmodifiable copy of the contexte's liens, in their order.
     */
    @Override
    public List<LienHierarchique> getLienHierarchiqueList(Contexte contexte) {
        List<LienHierarchique> list = lienMap.get(contexte);
        if (list == null) {
            return Collections.emptyList();
        }
        // Copied so that later edits do not show in the returned list, and wrapped so that the
        // caller cannot change it.
        return Collections.unmodifiableList(new ArrayList<LienHierarchique>(list));
    }

    @Override
    public LienHierarchique getLienHierarchique(Descripteur descripteur1, Descripteur descripteur2, Contexte contexte) {
        List<LienHierarchique> list = lienMap.get(contexte);
        if (list != null) {
            for (LienHierarchique lien : list) {
                Descripteur d1 = lien.getDescripteur1();
                Descripteur d2 = lien.getDescripteur2();
                // Identity comparison on an unordered pair: (a, b) and (b, a) find the same lien.
                if (((d1 == descripteur1) && (d2 == descripteur2)) || ((d1 == descripteur2) && (d2 == descripteur1))) {
                    return lien;
                }
            }
        }
        return null;
    }

    LiensEditor getLiensEditor() {
        return editor;
    }

    void removeContexteLiens(Contexte contexte) {
        lienMap.remove(contexte);
    }

    void removeDescripteurLiens(Descripteur descripteur) {
        // Every contexte's list is scanned, and the iterator removes entries so that the list can
        // shrink while it is being iterated.
        for (List<LienHierarchique> list : lienMap.values()) {
            Iterator<LienHierarchique> iterator = list.iterator();
            while (iterator.hasNext()) {
                LienHierarchique lien = iterator.next();
                if ((lien.getDescripteur1() == descripteur) || (lien.getDescripteur2() == descripteur)) {
                    iterator.remove();
                }
            }
        }
    }


    private class Editor implements LiensEditor {

        /**
         * IllegalArgumentException when a descripteur is not one of this atlas or the contexte is
         * neither hors-grille nor in-grille (types 5 and 3).
         */
        @Override
        public LienHierarchique createLienHierarchique(Descripteur descripteur1, Descripteur descripteur2, Contexte contexte) throws LienSurLuiMemeException, LienExistantException {
            atlas.checkTerme(descripteur1);
            atlas.checkTerme(descripteur2);
            atlas.checkTerme(contexte);
            short type = contexte.getTermeInAtlasType();
            if ((type != TermeInAtlas.CONTEXTE_NORMAL_TYPE) && (type != TermeInAtlas.SPECIAL_CONTEXTE_HORSGRILLE)) {
                throw new IllegalArgumentException("no lien in a contexte of type " + type);
            }
            // Identity comparison, checked before the duplicate test.
            if (descripteur1 == descripteur2) {
                throw new LienSurLuiMemeException();
            }
            // The pair test is unordered, so a reversed pair in the same contexte is also refused.
            if (getLienHierarchique(descripteur1, descripteur2, contexte) != null) {
                throw new LienExistantException();
            }
            List<LienHierarchique> list = lienMap.get(contexte);
            if (list == null) {
                list = new ArrayList<LienHierarchique>();
                lienMap.put(contexte, list);
            }
            LienHierarchique lien = new AtlasimplLienHierarchique(descripteur1, descripteur2, contexte);
            list.add(lien);
            return lien;
        }

        @Override
        public boolean removeLien(LienHierarchique lien) {
            // AtlasimplLienHierarchique does not override equals, so the lien is found by
            // identity; false when it is not stored.
            List<LienHierarchique> list = lienMap.get(lien.getContexte());
            return (list != null) && (list.remove(lien));
        }

        /**
         * IllegalArgumentException when a lien is repeated, not stored, or of another contexte.
         */
        @Override
        public void setOrder(List<LienHierarchique> lienList) {
            // An empty list changes nothing.
            if (lienList.isEmpty()) {
                return;
            }
            // The first lien's contexte picks the list; a lien of another contexte is not found
            // there, gets -1 and fails.
            List<LienHierarchique> list = lienMap.get(lienList.get(0).getContexte());
            List<Integer> positionList = new ArrayList<Integer>();
            Set<LienHierarchique> seen = new HashSet<LienHierarchique>();
            for (LienHierarchique lien : lienList) {
                int position = (list == null) ? -1 : list.indexOf(lien);
                if ((position == -1) || (!seen.add(lien))) {
                    throw new IllegalArgumentException("liens not all stored once in one contexte");
                }
                positionList.add(position);
            }
            // The given liens are written back into the slots they already held, in the given
            // order, and every other lien keeps its place. Example: stored [a, b, c, d] with
            // setOrder([d, b]) gives positions [3, 1], sorted [1, 3], then [a, d, c, b].
            Collections.sort(positionList);
            for (int i = 0; i < positionList.size(); i++) {
                list.set(positionList.get(i), lienList.get(i));
            }
        }

        @Override
        public Liens getLiens() {
            return AtlasimplLiens.this;
        }

        @Override
        public AtlasEditor getAtlasEditor() {
            return atlas.getAtlasEditor();
        }

    }


    /**
     * Immutable and compared by identity; getTermeInAtlas1 and getTermeInAtlas2 return the same
     * descripteurs as getDescripteur1 and getDescripteur2.
     */
    private static class AtlasimplLienHierarchique implements LienHierarchique {

        private final Descripteur descripteur1;
        private final Descripteur descripteur2;
        private final Contexte contexte;

        private AtlasimplLienHierarchique(Descripteur descripteur1, Descripteur descripteur2, Contexte contexte) {
            this.descripteur1 = descripteur1;
            this.descripteur2 = descripteur2;
            this.contexte = contexte;
        }

        @Override
        public Descripteur getDescripteur1() {
            return descripteur1;
        }

        @Override
        public Descripteur getDescripteur2() {
            return descripteur2;
        }

        @Override
        public TermeInAtlas getTermeInAtlas1() {
            return descripteur1;
        }

        @Override
        public TermeInAtlas getTermeInAtlas2() {
            return descripteur2;
        }

        @Override
        public Contexte getContexte() {
            return contexte;
        }

    }

}
