/*
 * The descripteurs of an atlas, in creation order, found by iddesc.
 */
package net.ixsavex.atlas.descripteurs;

import net.ixsavex.atlas.Atlas;

public interface Descripteurs {

    public DescripteurList getDescripteurList();

    public Descripteur getDescripteurByIddesc(Iddesc iddesc);

    public Atlas getAtlas();

}
