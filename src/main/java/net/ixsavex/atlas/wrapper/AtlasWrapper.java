/*
 * Gives the text that shows a term of the atlas: its libelle in the asked language, else its
 * first libelle, else its URI.
 */
package net.ixsavex.atlas.wrapper;

import net.ixsavex.atlas.Atlas;
import net.ixsavex.atlas.AtlasURI;
import net.ixsavex.atlas.TermeInAtlas;
import net.ixsavex.util.text.Libelle;

public class AtlasWrapper {

    private Atlas atlas;

    public AtlasWrapper(Atlas atlas) {
        this.atlas = atlas;
    }

    public Atlas getAtlas() {
        return atlas;
    }

    public String getLibelleString(TermeInAtlas termeInAtlas, int langInteger) {
        Libelle libelle = termeInAtlas.getLibelle(langInteger);
        if (libelle != null) {
            return libelle.getLibelleString();
        }
        if (termeInAtlas.getLibelleCount() > 0) {
            return termeInAtlas.getLibelleByIndex(0).getLibelleString();
        }
        return AtlasURI.toURIString(termeInAtlas);
    }

}
