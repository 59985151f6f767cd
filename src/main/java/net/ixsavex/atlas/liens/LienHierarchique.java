/*
 * A stored lien between two descripteurs in a contexte.
 */
package net.ixsavex.atlas.liens;

import net.ixsavex.atlas.descripteurs.Descripteur;

public interface LienHierarchique extends LienNaturel {

    public Descripteur getDescripteur1();

    public Descripteur getDescripteur2();

}
