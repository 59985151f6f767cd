/*
 * The roots visited in a session, in visiting order; the last one is the current root. Roots are
 * descripteurs or in-grille contextes (types 1 and 3).
 */
package net.ixsavex.atlas.session;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.ixsavex.atlas.TermeInAtlas;

public class Navigation {

    private Session session;
    private List<NavigationUnit> navigationUnitList = new ArrayList<NavigationUnit>();

    public Navigation(Session session, TermeInAtlas root) {
        this.session = session;
        navigate(root);
    }

    public Session getSession() {
        return session;
    }

    /**
     * Adds a unit unless the root is already the current one; false for a root of another type
     * than 1 or 3, which is not visited.
     */
    public boolean navigate(TermeInAtlas root) {
        short type = root.getTermeInAtlasType();
        if ((type != 1) && (type != 3)) {
            return false;
        }
        if ((!navigationUnitList.isEmpty()) && (getCurrentVentilationRoot().equals(root))) {
            return false;
        }
        navigationUnitList.add(new NavigationUnit(root));
        return true;
    }

    public NavigationUnit getCurrentNavigationUnit() {
        return navigationUnitList.get(navigationUnitList.size() - 1);
    }

    public TermeInAtlas getCurrentVentilationRoot() {
        return getCurrentNavigationUnit().getRoot();
    }

    public List<NavigationUnit> getNavigationUnitList() {
        return Collections.unmodifiableList(navigationUnitList);
    }

}
