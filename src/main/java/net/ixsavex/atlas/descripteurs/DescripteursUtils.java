/*
 * Static helpers over descripteurs: the lists to walk to visit them all, and an accept-all filter.
 */
package net.ixsavex.atlas.descripteurs;

import java.util.Collections;
import java.util.List;

import net.ixsavex.util.text.LangFilter;

public class DescripteursUtils {

    public final static DescripteursFilter ACCEPTALL_DESCRIPTEURSFILTER = new AcceptAllDescripteursFilter();

    private DescripteursUtils() {
    }

    public static List<DescripteurList> getListOfDescripteurList(Descripteurs descripteurs) {
        return Collections.singletonList(descripteurs.getDescripteurList());
    }

    private static class AcceptAllDescripteursFilter implements DescripteursFilter, LangFilter {

        public LangFilter getLangFilter() {
            return this;
        }

        public boolean accept(int langInteger) {
            return true;
        }

    }

}
