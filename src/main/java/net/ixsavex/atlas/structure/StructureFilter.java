/*
 * Filter over a structure that exposes only a language filter.
 */
package net.ixsavex.atlas.structure;

import net.ixsavex.util.text.LangFilter;

public interface StructureFilter {

    public LangFilter getLangFilter();

}
