/*
 * The liens hiérarchiques of an atlas, kept per contexte in their order.
 */
package net.ixsavex.atlas.liens;

import java.util.List;

import net.ixsavex.atlas.descripteurs.Descripteur;
import net.ixsavex.atlas.structure.Contexte;

public interface Liens {

    /**
     * The liens of the contexte in their stored order; empty when it has none.
     */
    public List<LienHierarchique> getLienHierarchiqueList(Contexte contexte);

    /**
     * Null when the two descripteurs, in either order, have no lien in the contexte.
     */
    public LienHierarchique getLienHierarchique(Descripteur descripteur1, Descripteur descripteur2, Contexte contexte);

}
