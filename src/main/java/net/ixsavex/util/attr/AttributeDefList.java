/*
 * Read-only indexed view of attribute definitions.
 */
package net.ixsavex.util.attr;

public interface AttributeDefList {

    public int getAttributeDefCount();

    public AttributeDef getAttributeDef(int index);

}
