/*
 * Filter over descripteurs that exposes only a language filter.
 */
package net.ixsavex.atlas.descripteurs;

import net.ixsavex.util.text.LangFilter;

public interface DescripteursFilter {

    public LangFilter getLangFilter();

}
