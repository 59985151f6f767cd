/*
 * The descripteurs of an in-memory atlas, in creation order and by iddesc. Its inner
 * DescripteursEditor creates them (a null iddesc takes the number after the greatest in use), sets
 * their famille (the sans-famille contexte when none) and removes them with their liens.
 */
package net.ixsavex.atlasimpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ixsavex.atlas.Atlas;
import net.ixsavex.atlas.AtlasEditor;
import net.ixsavex.atlas.TermeInAtlas;
import net.ixsavex.atlas.descripteurs.Descripteur;
import net.ixsavex.atlas.descripteurs.DescripteurList;
import net.ixsavex.atlas.descripteurs.Descripteurs;
import net.ixsavex.atlas.descripteurs.DescripteursEditor;
import net.ixsavex.atlas.descripteurs.Iddesc;
import net.ixsavex.atlas.structure.Contexte;

class AtlasimplDescripteurs implements Descripteurs {

    private final AtlasimplAtlas atlas;
    /**
     * descripteurList keeps creation order and backs getDescripteurList, while descripteurMap
     * indexes the same objects by iddesc; the editor adds to both in createDescripteur and removes
     * from both in removeDescripteur, so the two stay in step.
     */
    private final List<AtlasimplDescripteur> descripteurList = new ArrayList<AtlasimplDescripteur>();
    private final Map<Iddesc, AtlasimplDescripteur> descripteurMap = new HashMap<Iddesc, AtlasimplDescripteur>();
    private final Editor editor = new Editor();
    /**
     * The greatest iddesc number among the stored descripteurs, or 0 when there are none;
     * createDescripteur reads it to pick the next free number.
     */
    private int maxNumber = 0;

    AtlasimplDescripteurs(AtlasimplAtlas atlas) {
        this.atlas = atlas;
    }

    @Override
    public DescripteurList getDescripteurList() {
        // A live view over descripteurList rather than a snapshot: counts and items follow later
        // creations and removals.
        return new DescripteurList() {

            public int getDescripteurCount() {
                return descripteurList.size();
            }

            public Descripteur getDescripteur(int index) {
                return descripteurList.get(index);
            }

        };
    }

    @Override
    public Descripteur getDescripteurByIddesc(Iddesc iddesc) {
        // A HashMap lookup, so a match depends on how Iddesc defines equals and hashCode; null
        // when no descripteur has this iddesc.
        return descripteurMap.get(iddesc);
    }

    @Override
    public Atlas getAtlas() {
        return atlas;
    }

    DescripteursEditor getDescripteursEditor() {
        return editor;
    }

    /**
     * The descripteurs of a removed famille go back to sans famille.
     */
    void removeFamille(AtlasimplContexte famille) {
        // Compared by identity; only the famille field is set, so the list is not modified while
        // it is iterated.
        for (AtlasimplDescripteur descripteur : descripteurList) {
            if (descripteur.famille == famille) {
                descripteur.famille = atlas.getAtlasimplStructure().getSansFamille();
            }
        }
    }


    private class Editor implements DescripteursEditor {

        @Override
        public Descripteur createDescripteur(Iddesc iddesc) {
            if (iddesc == null) {
                // Example: with descripteurs 3 and 7, maxNumber is 7 and a null iddesc becomes 8;
                // an explicit free iddesc below that, such as 5, is accepted and leaves maxNumber
                // at 7.
                iddesc = new Iddesc(maxNumber + 1);
            } else if (descripteurMap.containsKey(iddesc)) {
                throw new IllegalArgumentException("iddesc in use: " + iddesc);
            }
            // The descripteur is registered with the atlas under a fresh code before it is added
            // to the local list and map.
            AtlasimplDescripteur descripteur = new AtlasimplDescripteur(atlas.newCode(), iddesc);
            atlas.putTerme(descripteur);
            descripteurList.add(descripteur);
            descripteurMap.put(iddesc, descripteur);
            maxNumber = Math.max(maxNumber, iddesc.getNumber());
            return descripteur;
        }

        /**
         * The famille must be a famille of this atlas, the sans-famille contexte or null (sans
         * famille), else IllegalArgumentException; true when it changed.
         */
        @Override
        public boolean setFamille(Descripteur descripteur, Contexte famille) {
            AtlasimplDescripteur impl = checkDescripteur(descripteur);
            // null stands for sans famille, and the sans-famille contexte can also be passed
            // explicitly, with the same result.
            Contexte newFamille = (famille == null) ? atlas.getAtlasimplStructure().getSansFamille() : famille;
            short type = newFamille.getTermeInAtlasType();
            // A normal or hors-grille contexte fails the type test, and a contexte that
            // atlas.isLive rejects fails even with the right type.
            if ((!atlas.isLive(newFamille)) || ((type != TermeInAtlas.CONTEXTE_FAMILLE_TYPE) && (type != TermeInAtlas.SPECIAL_CONTEXTE_SANSFAMILLE))) {
                throw new IllegalArgumentException("not a famille of this atlas");
            }
            // Identity comparison; false is returned with nothing changed.
            if (impl.famille == newFamille) {
                return false;
            }
            impl.famille = newFamille;
            return true;
        }

        @Override
        public void removeDescripteur(Descripteur descripteur) {
            AtlasimplDescripteur impl = checkDescripteur(descripteur);
            // The descripteur's liens go first, in every contexte, so no lien is left pointing at
            // it.
            atlas.getAtlasimplLiens().removeDescripteurLiens(impl);
            descripteurList.remove(impl);
            descripteurMap.remove(impl.iddesc);
            // The maximum is rescanned only when the removed number held it. Example: with numbers
            // 2, 5 and 9, removing 9 gives 5, and removing 5 leaves 9; with none left it is 0
            // again, so the next null iddesc gets 1.
            if (impl.iddesc.getNumber() == maxNumber) {
                maxNumber = 0;
                for (AtlasimplDescripteur other : descripteurList) {
                    maxNumber = Math.max(maxNumber, other.iddesc.getNumber());
                }
            }
            atlas.removeTerme(impl);
        }

        @Override
        public Descripteurs getDescripteurs() {
            return AtlasimplDescripteurs.this;
        }

        @Override
        public AtlasEditor getAtlasEditor() {
            return atlas.getAtlasEditor();
        }

        /**
         * Beyond what atlas.checkTerme accepts, the terme must be a descripteur, so passing a
         * contexte gives IllegalArgumentException.
         */
        private AtlasimplDescripteur checkDescripteur(Descripteur descripteur) {
            AtlasimplTermeInAtlas terme = atlas.checkTerme(descripteur);
            if (!(terme instanceof AtlasimplDescripteur)) {
                throw new IllegalArgumentException("not a descripteur");
            }
            return (AtlasimplDescripteur) terme;
        }

    }


    private class AtlasimplDescripteur extends AtlasimplTermeInAtlas implements Descripteur {

        private final Iddesc iddesc;
        /**
         * Each new descripteur starts in sans famille; this initializer runs at construction, so
         * the structure's sans-famille contexte must already exist.
         */
        private Contexte famille = atlas.getAtlasimplStructure().getSansFamille();

        private AtlasimplDescripteur(int code, Iddesc iddesc) {
            super(AtlasimplDescripteurs.this.atlas, code, DESCRIPTEUR_TYPE);
            this.iddesc = iddesc;
        }

        @Override
        public Iddesc getIddesc() {
            return iddesc;
        }

        @Override
        public Contexte getFamille() {
            return famille;
        }

    }

}
