/*
 * The atlas's own attribute definitions, and the keys of standard definitions that it turns off.
 */
package net.ixsavex.atlas.metadata;

import net.ixsavex.util.attr.AttributeDef;
import net.ixsavex.util.attr.AttributeKey;

public interface AtlasAttributeDefList {

    public int getAttributeDefCount();

    public AttributeDef getAttributeDef(int index);

    public int getInactiveAttributeKeyCount();

    public AttributeKey getInactiveAttributeKey(int index);

}
