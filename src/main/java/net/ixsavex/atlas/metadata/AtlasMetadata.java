/*
 * Metadata of an atlas: its titre term, the working languages, its attributes and the attribute
 * definitions in use, by key or by scope.
 */
package net.ixsavex.atlas.metadata;

import net.ixsavex.atlas.Atlas;
import net.ixsavex.atlas.TermeInAtlas;
import net.ixsavex.atlas.event.AtlasMetadataListener;
import net.ixsavex.util.attr.AttributeDef;
import net.ixsavex.util.attr.AttributeDefList;
import net.ixsavex.util.attr.AttributeHolder;
import net.ixsavex.util.attr.AttributeKey;
import net.ixsavex.util.primitives.IntegerList;

public interface AtlasMetadata extends AttributeHolder {

    public Atlas getAtlas();

    public TermeInAtlas getTitre();

    public void addAtlasMetadataListener(AtlasMetadataListener listener);

    public void removeAtlasMetadataListener(AtlasMetadataListener listener);

    public IntegerList getWorkingLangIntegerList();

    public AttributeDef getAttributeDef(AttributeKey attributeKey);

    public AttributeDefList getAttributeListByScope(String scope);

    public AtlasAttributeDefList getAtlasAttributeDefList();

}
