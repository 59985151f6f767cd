/*
 * The structure of an in-memory atlas: the familles grille (name ""), the ordinary grilles in
 * creation order, and the two special contextes (hors-grille: no grille; sans-famille: in the
 * familles grille but not listed there). Its inner StructureEditor creates and removes ordinary
 * grilles and hands out grille editors.
 */
package net.ixsavex.atlasimpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import net.ixsavex.atlas.Atlas;
import net.ixsavex.atlas.TermeInAtlas;
import net.ixsavex.atlas.event.StructureListener;
import net.ixsavex.atlas.structure.Contexte;
import net.ixsavex.atlas.structure.ExistingGrilleNameException;
import net.ixsavex.atlas.structure.Grille;
import net.ixsavex.atlas.structure.GrilleEditor;
import net.ixsavex.atlas.structure.GrilleList;
import net.ixsavex.atlas.structure.InvalidGrilleNameException;
import net.ixsavex.atlas.structure.Structure;
import net.ixsavex.atlas.structure.StructureEditor;
import net.ixsavex.atlas.structure.StructureUtils;

/**
 * Each grille and special contexte is registered with the atlas when it is made, so the terms
 * exist before any editor call. Listeners sit in a copy-on-write list, so fireStructureChanged
 * iterates over a snapshot and does not break if a listener adds or removes listeners during
 * notification.
 */
class AtlasimplStructure implements Structure {

    private final AtlasimplAtlas atlas;
    private final AtlasimplGrille famillesGrille;
    private final AtlasimplContexte sansFamille;
    private final AtlasimplContexte horsGrille;
    /**
     * Holds ordinary grilles only, since the familles grille is never added here. That is why
     * getGrilleList leaves it out and why removeGrille and getGrilleEditor test for it separately.
     */
    private final List<AtlasimplGrille> grilleList = new ArrayList<AtlasimplGrille>();
    /**
     * Also holds the familles grille under the key "". So getGrille("") returns it, and
     * createGrille("") finds the name taken once it gets past the validity check.
     */
    private final Map<String, AtlasimplGrille> grilleMap = new HashMap<String, AtlasimplGrille>();
    private final CopyOnWriteArrayList<StructureListener> listeners = new CopyOnWriteArrayList<StructureListener>();
    private final Editor editor = new Editor();

    AtlasimplStructure(AtlasimplAtlas atlas) {
        this.atlas = atlas;
        famillesGrille = new AtlasimplGrille(atlas, "", TermeInAtlas.SPECIAL_GRILLE_FAMILLES);
        atlas.putTerme(famillesGrille);
        grilleMap.put("", famillesGrille);
        // The sans-famille contexte is attached to the familles grille, so that grille must be
        // built first. The hors-grille contexte below gets a null grille instead.
        sansFamille = new AtlasimplContexte(atlas, famillesGrille, "", TermeInAtlas.SPECIAL_CONTEXTE_SANSFAMILLE);
        atlas.putTerme(sansFamille);
        horsGrille = new AtlasimplContexte(atlas, null, "", TermeInAtlas.SPECIAL_CONTEXTE_HORSGRILLE);
        atlas.putTerme(horsGrille);
    }

    /**
     * 5 gives the hors-grille contexte, 6 the sans-famille one, any other code null.
     */
    @Override
    public Contexte getSpecialContexte(short specialCode) {
        // Any code other than these two, including the familles grille's own special code, falls
        // to the default and gives null.
        switch (specialCode) {
            case TermeInAtlas.SPECIAL_CONTEXTE_HORSGRILLE:
                return horsGrille;
            case TermeInAtlas.SPECIAL_CONTEXTE_SANSFAMILLE:
                return sansFamille;
            default:
                return null;
        }
    }

    /**
     * The ordinary grilles only, in creation order.
     */
    @Override
    public GrilleList getGrilleList() {
        // The view reads grilleList live, so a view obtained earlier sees later creations and
        // removals. After a removal, the indices of the grilles that follow shift down by one.
        return new GrilleList() {

            public int getGrilleCount() {
                return grilleList.size();
            }

            public Grille getGrille(int index) {
                return grilleList.get(index);
            }

        };
    }

    @Override
    public Grille getGrille(String grilleName) {
        return grilleMap.get(grilleName);
    }

    @Override
    public Grille getGrilleDesFamilles() {
        return famillesGrille;
    }

    @Override
    public Atlas getAtlas() {
        return atlas;
    }

    @Override
    public void addStructureListener(StructureListener structureListener) {
        // addIfAbsent keeps a listener from being registered twice, so it hears each change once.
        listeners.addIfAbsent(structureListener);
    }

    @Override
    public void removeStructureListener(StructureListener structureListener) {
        listeners.remove(structureListener);
    }

    StructureEditor getStructureEditor() {
        return editor;
    }

    AtlasimplContexte getSansFamille() {
        return sansFamille;
    }

    /**
     * Called only after a creation or removal has fully updated the list, the map and the atlas,
     * so listeners see the new state.
     */
    void fireStructureChanged() {
        for (StructureListener listener : listeners) {
            listener.structureChanged(this);
        }
    }


    private class Editor implements StructureEditor {

        /**
         * False for the familles grille and for a grille that is not (or no more) in this
         * structure.
         */
        @Override
        public boolean removeGrille(Grille grille) {
            if ((grille == famillesGrille) || (!grilleList.contains(grille))) {
                return false;
            }
            AtlasimplGrille impl = (AtlasimplGrille) grille;
            // Each contexte is passed to forget while contexteMap still holds them all. The map
            // and firstLevel are cleared only afterwards, because clearing first would leave
            // nothing to iterate.
            for (AtlasimplContexte contexte : impl.contexteMap.values()) {
                impl.forget(contexte);
            }
            impl.contexteMap.clear();
            impl.firstLevel.clear();
            // The grille leaves the list, the name map and the atlas before the event fires, so no
            // listener can still find it.
            grilleList.remove(impl);
            grilleMap.remove(impl.getGrilleName());
            atlas.removeTerme(impl);
            fireStructureChanged();
            return true;
        }

        @Override
        public GrilleEditor createGrille(String grilleName) throws ExistingGrilleNameException, InvalidGrilleNameException {
            // Only a checkValidity result of 1 passes, and any other value rejects the name before
            // the duplicate check runs.
            if (StructureUtils.checkValidity(grilleName) != 1) {
                throw new InvalidGrilleNameException(grilleName);
            }
            if (grilleMap.containsKey(grilleName)) {
                throw new ExistingGrilleNameException(grilleName);
            }
            AtlasimplGrille grille = new AtlasimplGrille(atlas, grilleName, TermeInAtlas.GRILLE_TYPE);
            // The grille is registered everywhere before listeners are told. A listener then finds
            // it by name and as the last entry of getGrilleList.
            atlas.putTerme(grille);
            grilleList.add(grille);
            grilleMap.put(grilleName, grille);
            fireStructureChanged();
            return grille.getGrilleEditor();
        }

        /**
         * Works for the familles grille too; IllegalArgumentException for a grille not in this
         * structure.
         */
        @Override
        public GrilleEditor getGrilleEditor(Grille grille) {
            // This check limits the cast below to the familles grille and grilles made by
            // createGrille.
            if ((grille != famillesGrille) && (!grilleList.contains(grille))) {
                throw new IllegalArgumentException("grille not in this structure");
            }
            return ((AtlasimplGrille) grille).getGrilleEditor();
        }

        @Override
        public Structure getStructure() {
            return AtlasimplStructure.this;
        }

    }

}
