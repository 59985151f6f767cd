/*
 * A contexte held in memory: its grille (null for hors-grille), idctxt, type, parent, ordered
 * children and active flag. The grille's editor changes the package-private state; a special
 * contexte (hors-grille, sans-famille) has an empty idctxt, no parent and no children.
 */
package net.ixsavex.atlasimpl;

import java.util.ArrayList;
import java.util.List;

import net.ixsavex.atlas.structure.Contexte;
import net.ixsavex.atlas.structure.ContexteList;
import net.ixsavex.atlas.structure.Grille;

class AtlasimplContexte extends AtlasimplTermeInAtlas implements Contexte {

    private final AtlasimplGrille grille;
    private final String idctxt;
    final List<AtlasimplContexte> children = new ArrayList<AtlasimplContexte>();
    AtlasimplContexte parent;
    boolean active = true;

    AtlasimplContexte(AtlasimplAtlas atlas, AtlasimplGrille grille, String idctxt, short type) {
        super(atlas, atlas.newCode(), type);
        this.grille = grille;
        this.idctxt = idctxt;
    }

    @Override
    public ContexteList getChildren() {
        return toContexteList(children);
    }

    @Override
    public Contexte getParent() {
        return parent;
    }

    /**
     * -1 for a special contexte, which is listed nowhere.
     */
    @Override
    public int getChildIndex() {
        List<AtlasimplContexte> siblings = getSiblings();
        return (siblings == null) ? -1 : siblings.indexOf(this);
    }

    @Override
    public String getIdctxt() {
        return idctxt;
    }

    @Override
    public Grille getGrille() {
        return grille;
    }

    @Override
    public boolean isActive() {
        return active;
    }

    boolean isSpecial() {
        return (type == SPECIAL_CONTEXTE_HORSGRILLE) || (type == SPECIAL_CONTEXTE_SANSFAMILLE);
    }

    /**
     * The list holding this contexte: its parent's children or its grille's first level; null for
     * a special contexte.
     */
    List<AtlasimplContexte> getSiblings() {
        if (isSpecial()) {
            return null;
        }
        return (parent != null) ? parent.children : grille.firstLevel;
    }

    static ContexteList toContexteList(final List<AtlasimplContexte> list) {
        return new ContexteList() {

            public int getContexteCount() {
                return list.size();
            }

            public Contexte getContexte(int index) {
                return list.get(index);
            }

        };
    }

}
