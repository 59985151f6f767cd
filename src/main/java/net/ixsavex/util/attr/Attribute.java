/*
 * An attribute: its key and one or more string values, read by index.
 */
package net.ixsavex.util.attr;

public final class Attribute {

    private AttributeKey attributeKey;
    private String[] values;

    Attribute(AttributeKey attributeKey, String[] values) {
        this.attributeKey = attributeKey;
        this.values = values;
    }

    public AttributeKey getAttributeKey() {
        return attributeKey;
    }

    public int getValueCount() {
        return values.length;
    }

    public String getValue(int index) {
        return values[index];
    }

}
