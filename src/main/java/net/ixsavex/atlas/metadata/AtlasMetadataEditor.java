/*
 * Changes the working languages and the attribute definitions of an atlas.
 */
package net.ixsavex.atlas.metadata;

import net.ixsavex.util.primitives.IntegerList;

public interface AtlasMetadataEditor {

    public AtlasMetadata getAtlasMetadata();

    public boolean setWorkingLangIntegerList(IntegerList list);

    public void setAtlasAttributeDefList(AtlasAttributeDefList atlasAttributeDefList);

}
