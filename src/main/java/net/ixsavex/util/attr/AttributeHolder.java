/*
 * Read access to the attributes carried by an object, by key or by position.
 */
package net.ixsavex.util.attr;

public interface AttributeHolder {

    public Attribute getAttributeByKey(AttributeKey attributeKey);

    public int getAttributeCount();

    public Attribute getAttributeByIndex(int index);

}
