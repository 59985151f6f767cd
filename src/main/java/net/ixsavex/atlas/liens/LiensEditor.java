/*
 * Creates, removes and orders liens hiérarchiques. A new lien is appended to its contexte's list.
 */
package net.ixsavex.atlas.liens;

import java.util.List;

import net.ixsavex.atlas.AtlasEditor;
import net.ixsavex.atlas.descripteurs.Descripteur;
import net.ixsavex.atlas.structure.Contexte;

public interface LiensEditor {

    public LienHierarchique createLienHierarchique(Descripteur descripteur1, Descripteur descripteur2, Contexte contexte) throws LienSurLuiMemeException, LienExistantException;

    public boolean removeLien(LienHierarchique lien);

    /**
     * The liens, all of one contexte, take the places they hold in its list in the given order.
     */
    public void setOrder(List<LienHierarchique> lienList);

    public Liens getLiens();

    public AtlasEditor getAtlasEditor();

}
