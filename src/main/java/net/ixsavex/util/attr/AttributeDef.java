/*
 * Definition of an attribute: its key, its value format (null for free text), the scopes it
 * applies to and its libelles.
 */
package net.ixsavex.util.attr;

import net.ixsavex.util.text.LibelleHolder;

public interface AttributeDef {

    public AttributeKey getAttributeKey();

    public String getFormatType();

    public int getScopeCount();

    public String getScope(int index);

    public LibelleHolder getLibelleHolder();

}
