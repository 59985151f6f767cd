/*
 * One root visited by a navigation. Its ventilation is computed again at each call, so it follows
 * the atlas's changes.
 */
package net.ixsavex.atlas.session;

import net.ixsavex.atlas.TermeInAtlas;
import net.ixsavex.atlas.ventilation.Ventilation;

public class NavigationUnit {

    private TermeInAtlas root;

    NavigationUnit(TermeInAtlas root) {
        this.root = root;
    }

    public TermeInAtlas getRoot() {
        return root;
    }

    public Ventilation getVentilation() {
        return new Ventilation(root);
    }

}
