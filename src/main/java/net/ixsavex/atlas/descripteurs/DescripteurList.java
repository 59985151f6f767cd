/*
 * Read-only indexed view of descripteurs.
 */
package net.ixsavex.atlas.descripteurs;

public interface DescripteurList {

    public int getDescripteurCount();

    public Descripteur getDescripteur(int index);

}
