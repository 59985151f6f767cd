/*
 * Creates and removes descripteurs and sets their famille. A null iddesc at creation takes the
 * number after the greatest one in use; an iddesc in use is refused with IllegalArgumentException.
 * A null famille means sans famille; removing a descripteur removes its liens.
 */
package net.ixsavex.atlas.descripteurs;

import net.ixsavex.atlas.AtlasEditor;
import net.ixsavex.atlas.structure.Contexte;

public interface DescripteursEditor {

    public Descripteur createDescripteur(Iddesc iddesc);

    public boolean setFamille(Descripteur descripteur, Contexte famille);

    public void removeDescripteur(Descripteur descripteur);

    public Descripteurs getDescripteurs();

    public AtlasEditor getAtlasEditor();

}
