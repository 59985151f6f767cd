/*
 * Static helpers over attributes: list wrapping, value comparison and the check and conversion
 * of a value by its format type.
 */
package net.ixsavex.util.attr;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

public class AttributeUtils implements AttributeConstants {

    public final static AttributeDefList EMPTY_ATTRIBUTEDEFLIST = toAttributeDefList(new ArrayList<AttributeDef>());

    private AttributeUtils() {
    }

    /**
     * Copies the list, so later changes to it are not seen.
     */
    public static AttributeDefList toAttributeDefList(List<AttributeDef> list) {
        final AttributeDef[] array = list.toArray(new AttributeDef[list.size()]);
        return new AttributeDefList() {

            public int getAttributeDefCount() {
                return array.length;
            }

            public AttributeDef getAttributeDef(int index) {
                return array[index];
            }

        };
    }

    /**
     * Same key and the same values in the same order.
     */
    public static boolean isEqual(Attribute attribute1, Attribute attribute2) {
        if (!attribute1.getAttributeKey().equals(attribute2.getAttributeKey())) {
            return false;
        }
        int count = attribute1.getValueCount();
        if (count != attribute2.getValueCount()) {
            return false;
        }
        for (int i = 0; i < count; i++) {
            if (!attribute1.getValue(i).equals(attribute2.getValue(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Converts the value to the object its format stands for: a Color for "color", an Integer
     * above zero for "integer_positive", a java.net.URL for "url"; the string itself for any other
     * format. Null when the value does not fit its format.
     */
    public static Object formatValue(String value, String formatType) {
        if (formatType == null) {
            return value;
        }
        try {
            if (formatType.equals(COLOR_FORMAT)) {
                return Color.decode(value);
            } else if (formatType.equals(INTEGER_POSITIVE_FORMAT)) {
                int integer = Integer.parseInt(value);
                return (integer > 0) ? Integer.valueOf(integer) : null;
            } else if (formatType.equals(URL_FORMAT)) {
                return new java.net.URL(value);
            }
        } catch (NumberFormatException | java.net.MalformedURLException e) {
            return null;
        }
        return value;
    }

    /**
     * True when every value of the attribute fits the format.
     */
    public static boolean testAttribute(Attribute attribute, String formatType) {
        int count = attribute.getValueCount();
        for (int i = 0; i < count; i++) {
            if (formatValue(attribute.getValue(i), formatType) == null) {
                return false;
            }
        }
        return true;
    }

}
