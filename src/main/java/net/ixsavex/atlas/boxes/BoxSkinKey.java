/*
 * Identifies which skin a box uses. It combines a kind tag with an optional terme code so it can
 * serve as a map key through equals and hashCode. The static factories map a Contexte or a
 * Descripteur to a key. getSkinName later turns the key into a path-like name, resolving any
 * stored code through a Session at call time.
 */
package net.ixsavex.atlas.boxes;

import net.ixsavex.atlas.TermeInAtlas;
import net.ixsavex.atlas.descripteurs.Descripteur;
import net.ixsavex.atlas.session.Session;
import net.ixsavex.atlas.session.SessionUtils;
import net.ixsavex.atlas.structure.Contexte;
import net.ixsavex.atlas.structure.Grille;
import net.ixsavex.atlas.structure.StructureUtils;

final class BoxSkinKey {

    /**
     * Kind tags stored in keyType; they feed hashCode and select the naming branch in getSkinName.
     */
    private final static short BORDURE = 1;
    private final static short CHAPEAU = 2;
    private final static short SANSFAMILLE = 3;
    private final static short SANSFAMILLE_AVAL = 4;
    private final static short FAMILLE = 5;
    private final static short FAMILLE_AVAL = 6;
    private final static short INGRILLECONTEXTE = 7;

    /**
     * Kinds that need no code share these instances, with code left at 0; equals compares by
     * value, so a new key of the same kind would still match.
     */
    final static BoxSkinKey BORDURE_KEY = new BoxSkinKey(BORDURE);
    final static BoxSkinKey CHAPEAU_KEY = new BoxSkinKey(CHAPEAU);
    final static BoxSkinKey SANSFAMILLE_KEY = new BoxSkinKey(SANSFAMILLE);
    final static BoxSkinKey SANSFAMILLE_AVAL_KEY = new BoxSkinKey(SANSFAMILLE_AVAL);

    private short keyType;
    private int code;

    private BoxSkinKey(short keyType) {
        this.keyType = keyType;
    }

    private BoxSkinKey(short keyType, int code) {
        this.keyType = keyType;
        this.code = code;
    }
    
    @Override
    public int hashCode() {
        // Sum of tag and code, consistent with equals; for example, FAMILLE (5) with code 40 gives
        // 45.
        return keyType + code;
    }
    
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof BoxSkinKey)) {
            return false;
        }
        BoxSkinKey objkey = (BoxSkinKey) obj;
        return ((objkey.keyType == this.keyType) && (objkey.code == this.code));
    }


    /**
     * A contexte without a grille gets the shared border key. Otherwise the key holds the parent
     * contexte's code, or the grille code for a first-level contexte, so sibling contextes share
     * one skin. For example, a parent with code 12 gives the key (7, 12).
     */
    public static BoxSkinKey getBoxSkinKey(Contexte contexte, short boxType) {
        Grille grille = contexte.getGrille();
        if (grille == null) {
            return BORDURE_KEY;
        }
        Contexte parent = contexte.getParent();
        int parentCode = (parent != null) ? parent.getCode() : grille.getCode();
        return new BoxSkinKey(INGRILLECONTEXTE, parentCode);
    }

    public static BoxSkinKey getBoxSkinKey(Descripteur descripteur, short boxType) {
        // Families recognized by StructureUtils.isSansfamilleContexte share fixed keys; any other
        // family gets a fresh key carrying the family code.
        Contexte famille = descripteur.getFamille();
        // box type 2 selects the "aval" skin variant
        if (StructureUtils.isSansfamilleContexte(famille)) {
            if (boxType == 2) {
                return SANSFAMILLE_AVAL_KEY;
            }
            else {
               return SANSFAMILLE_KEY;
            }
        }
        else {
            if (boxType == 2) {
                return new BoxSkinKey(FAMILLE_AVAL, famille.getCode());
            }
            else {
                return new BoxSkinKey(FAMILLE, famille.getCode());
            }
        }
    }

    
    /**
     * FAMILLE, FAMILLE_AVAL and INGRILLECONTEXTE resolve the code through the session on each
     * call, so the name follows the current idctxt or grille name. For INGRILLECONTEXTE, a grille
     * code gives "contexte/" plus the grille name, and a contexte code adds "/" and its idctxt.
     * Unknown tags throw IllegalStateException.
     */
    public String getSkinName(Session session) {
        switch (keyType) {
            case BORDURE:
                return "bordure";
            case CHAPEAU:
                return "chapeau";
            case SANSFAMILLE:
                return "sansfamille";
            case SANSFAMILLE_AVAL:
                return "sansfamille/aval";
            case FAMILLE:
                return "famille/" + getIdctxt(session, code);
            case FAMILLE_AVAL:
                return "famille/" + getIdctxt(session, code) + "/aval";
            case INGRILLECONTEXTE: {
                TermeInAtlas terme = SessionUtils.getTermeInAtlas(session, code);
                if (terme instanceof Grille) {
                    return "contexte/" + ((Grille)terme).getGrilleName();
                }
                Contexte contexte = (Contexte) terme;
                return "contexte/" + contexte.getGrille().getGrilleName() + "/" + contexte.getIdctxt();
            }
            default:
                throw new IllegalStateException();
        }
    }

    private String getIdctxt(Session session, int code) {
        Contexte contexte = SessionUtils.getContexte(session, code);
        return contexte.getIdctxt();
    }
}
