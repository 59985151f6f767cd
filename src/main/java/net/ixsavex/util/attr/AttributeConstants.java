/*
 * Names of the value formats that AttributeUtils knows how to check.
 */
package net.ixsavex.util.attr;

public interface AttributeConstants {

    public final static String COLOR_FORMAT = "color";
    public final static String URL_FORMAT = "url";
    public final static String INTEGER_POSITIVE_FORMAT = "integer_positive";
    public final static String DATATION_FORMAT = "datation";

}
