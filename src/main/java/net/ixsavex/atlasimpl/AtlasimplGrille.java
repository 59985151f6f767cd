/*
 * A grille held in memory: an ordinary one (type 2) or the familles grille (type 7, name ""). It
 * keeps its first-level contextes in order and every contexte by idctxt. Its inner GrilleEditor
 * creates, moves, reorders, (de)activates and removes contextes; each change is told to the
 * structure listeners. A removed contexte loses its liens, and a removed famille's descripteurs
 * fall back to sans famille.
 */
package net.ixsavex.atlasimpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ixsavex.atlas.AtlasEditor;
import net.ixsavex.atlas.structure.Contexte;
import net.ixsavex.atlas.structure.ContexteList;
import net.ixsavex.atlas.structure.ExistingIdctxtException;
import net.ixsavex.atlas.structure.Grille;
import net.ixsavex.atlas.structure.GrilleEditor;
import net.ixsavex.atlas.structure.InvalidIdctxtException;
import net.ixsavex.atlas.structure.RecursiveException;
import net.ixsavex.atlas.structure.Structure;
import net.ixsavex.atlas.structure.StructureUtils;
import net.ixsavex.atlas.structure.UnremovableContexteException;

class AtlasimplGrille extends AtlasimplTermeInAtlas implements Grille {

    private final String grilleName;
    /**
     * firstLevel holds only parentless contextes, in order, while contexteMap holds every contexte
     * of the grille at any depth; an idctxt is therefore unique across the whole grille, not just
     * among siblings.
     */
    final List<AtlasimplContexte> firstLevel = new ArrayList<AtlasimplContexte>();
    final Map<String, AtlasimplContexte> contexteMap = new HashMap<String, AtlasimplContexte>();
    private final Editor editor = new Editor();

    AtlasimplGrille(AtlasimplAtlas atlas, String grilleName, short type) {
        super(atlas, atlas.newCode(), type);
        this.grilleName = grilleName;
    }

    @Override
    public String getGrilleName() {
        return grilleName;
    }

    @Override
    public ContexteList getFirstLevelContexteList() {
        return AtlasimplContexte.toContexteList(firstLevel);
    }

    /**
     * At any depth; null for "" (the sans-famille contexte is not looked up by idctxt).
     */
    @Override
    public Contexte getContexteByIdctxt(String idctxt) {
        return contexteMap.get(idctxt);
    }

    @Override
    public Structure getStructure() {
        return atlas.getStructure();
    }

    GrilleEditor getGrilleEditor() {
        return editor;
    }

    /**
     * Called at the end of each change that takes effect; calls that change nothing return before
     * reaching it.
     */
    private void fireChanged() {
        atlas.getAtlasimplStructure().fireStructureChanged();
    }

    /**
     * The contexte as a live, non-special contexte of this grille, else IllegalArgumentException.
     */
    private AtlasimplContexte checkContexte(Contexte contexte) {
        AtlasimplTermeInAtlas terme = atlas.checkTerme(contexte);
        // This rejects a terme of another grille and the special contextes, so hors-grille and
        // sans-famille cannot be moved, reordered, (de)activated or used as a parent through this
        // editor.
        if ((!(terme instanceof AtlasimplContexte)) || (((AtlasimplContexte) terme).getGrille() != this) || (((AtlasimplContexte) terme).isSpecial())) {
            throw new IllegalArgumentException("not an ordinary contexte of grille \"" + grilleName + "\"");
        }
        return (AtlasimplContexte) terme;
    }


    private class Editor implements GrilleEditor {

        @Override
        public Contexte createContexte(String idctxt) throws ExistingIdctxtException, InvalidIdctxtException {
            // Only code 1 means valid; any other code is carried by the InvalidIdctxtException.
            int checkCode = StructureUtils.checkValidity(idctxt);
            if (checkCode != 1) {
                throw new InvalidIdctxtException(checkCode);
            }
            return restoreContexte(idctxt);
        }

        /**
         * No validity check, but null gives IllegalArgumentException and "" (the idctxt of the
         * special contextes) ExistingIdctxtException.
         */
        @Override
        public Contexte restoreContexte(String idctxt) throws ExistingIdctxtException {
            if (idctxt == null) {
                throw new IllegalArgumentException("idctxt is null");
            }
            // Refusing "" keeps the special contextes' idctxt from ever being taken by an ordinary
            // contexte.
            if ((idctxt.length() == 0) || (contexteMap.containsKey(idctxt))) {
                throw new ExistingIdctxtException(idctxt);
            }
            // The familles grille makes famille contextes, which setFamille accepts as a famille
            // and forget treats as one; any other grille makes normal contextes, which can hold
            // liens.
            short contexteType = (type == SPECIAL_GRILLE_FAMILLES) ? CONTEXTE_FAMILLE_TYPE : CONTEXTE_NORMAL_TYPE;
            AtlasimplContexte contexte = new AtlasimplContexte(atlas, AtlasimplGrille.this, idctxt, contexteType);
            atlas.putTerme(contexte);
            contexteMap.put(idctxt, contexte);
            // A new contexte is appended at the end of the first level, with no parent and active.
            firstLevel.add(contexte);
            fireChanged();
            return contexte;
        }

        /**
         * Does nothing when the parent is the current one.
         */
        @Override
        public void setParent(Contexte contexte, Contexte parent) throws RecursiveException {
            AtlasimplContexte child = checkContexte(contexte);
            AtlasimplContexte newParent = (parent == null) ? null : checkContexte(parent);
            // Also covers moving a first-level contexte to null, which leaves it where it is.
            if (newParent == child.parent) {
                return;
            }
            // Walks up from the new parent; meeting the child means the move would make a cycle.
            // Example: with A > B > C, setParent(A, C) visits C, B, then A and throws, as does
            // setParent(A, A).
            for (AtlasimplContexte ancestor = newParent; ancestor != null; ancestor = ancestor.parent) {
                if (ancestor == child) {
                    throw new RecursiveException();
                }
            }
            // getSiblings depends on parent, so the child leaves the old list before parent
            // changes and joins the new one after; it is appended at the end of the new list.
            child.getSiblings().remove(child);
            child.parent = newParent;
            child.getSiblings().add(child);
            fireChanged();
        }

        @Override
        public void setActive(Contexte contexte, boolean active) {
            AtlasimplContexte impl = checkContexte(contexte);
            if (impl.active != active) {
                impl.active = active;
                fireChanged();
            }
        }

        @Override
        public void removeContexte(Contexte contexte) throws UnremovableContexteException {
            // Special contextes are tested before checkContexte so they give
            // UnremovableContexteException rather than IllegalArgumentException.
            if ((contexte instanceof AtlasimplContexte) && (((AtlasimplContexte) contexte).isSpecial())) {
                throw new UnremovableContexteException();
            }
            AtlasimplContexte impl = checkContexte(contexte);
            // Only leaves can be removed; a parent must have its children removed or moved first.
            if (!impl.children.isEmpty()) {
                throw new UnremovableContexteException();
            }
            // The contexte leaves its sibling list and the idctxt map before forget drops its
            // liens and code.
            impl.getSiblings().remove(impl);
            contexteMap.remove(impl.getIdctxt());
            forget(impl);
            fireChanged();
        }

        @Override
        public Grille getGrille() {
            return AtlasimplGrille.this;
        }

        @Override
        public void setChildIndex(Contexte contexte, int childIndex) throws IndexOutOfBoundsException {
            AtlasimplContexte impl = checkContexte(contexte);
            List<AtlasimplContexte> siblings = impl.getSiblings();
            // Valid indexes run over the current sibling list; with three siblings that is 0 to 2.
            if ((childIndex < 0) || (childIndex >= siblings.size())) {
                throw new IndexOutOfBoundsException("childIndex: " + childIndex);
            }
            int oldIndex = siblings.indexOf(impl);
            if (oldIndex != childIndex) {
                // Remove, then insert at the target. Example: with siblings [A, B, C], moving A to
                // 2 gives [B, C] and then [B, C, A].
                siblings.remove(oldIndex);
                siblings.add(childIndex, impl);
                fireChanged();
            }
        }

        @Override
        public AtlasEditor getAtlasEditor() {
            return atlas.getAtlasEditor();
        }

    }

    /**
     * Drops what refers to a contexte leaving the atlas: its liens, the descripteurs' famille and
     * its code.
     */
    void forget(AtlasimplContexte contexte) {
        atlas.getAtlasimplLiens().removeContexteLiens(contexte);
        // Only a famille contexte can be a descripteur's famille, so only then do the descripteurs
        // need moving to sans famille.
        if (contexte.getTermeInAtlasType() == CONTEXTE_FAMILLE_TYPE) {
            atlas.getAtlasimplDescripteurs().removeFamille(contexte);
        }
        atlas.removeTerme(contexte);
    }

}
