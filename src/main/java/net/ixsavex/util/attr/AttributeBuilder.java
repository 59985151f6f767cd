/*
 * Builds attributes from a key and cleaned values.
 */
package net.ixsavex.util.attr;

import net.ixsavex.util.text.CleanedString;

public class AttributeBuilder {

    private AttributeBuilder() {
    }

    public static Attribute toAttribute(AttributeKey attributeKey, CleanedString value) {
        return new Attribute(attributeKey, new String[]{value.toString()});
    }

}
