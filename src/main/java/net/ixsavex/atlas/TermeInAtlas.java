/*
 * A terme that belongs to an Atlas and carries attributes. getTermeInAtlasType reports its kind as
 * a numeric tag, one of the short constants declared here.
 */
package net.ixsavex.atlas;

import net.ixsavex.util.attr.AttributeHolder;
import net.ixsavex.util.text.terme.Terme;

public interface TermeInAtlas extends Terme, AttributeHolder {

    public final static short DESCRIPTEUR_TYPE = 1;
    public final static short GRILLE_TYPE = 2;
    public final static short CONTEXTE_NORMAL_TYPE = 3;
    public final static short CONTEXTE_FAMILLE_TYPE = 4;
    public final static short SPECIAL_CONTEXTE_HORSGRILLE = 5;
    public final static short SPECIAL_CONTEXTE_SANSFAMILLE = 6;
    public final static short SPECIAL_GRILLE_FAMILLES = 7;
    public final static short TITRE_TYPE = 8;
    
    public Atlas getAtlas();

    short getTermeInAtlasType();


}
