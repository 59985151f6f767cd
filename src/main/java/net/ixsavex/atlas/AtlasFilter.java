/*
 * Bundles a structure filter, a descripteurs filter and an onlyStructure flag.
 */
package net.ixsavex.atlas;

import net.ixsavex.atlas.descripteurs.DescripteursFilter;
import net.ixsavex.atlas.structure.StructureFilter;

public interface AtlasFilter {

    public StructureFilter getStructureFilter();

    public DescripteursFilter getDescripteursFilter();

    public boolean onlyStructure();

}
