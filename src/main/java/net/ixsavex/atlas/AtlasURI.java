/*
 * Translates between terms of an atlas and URIs in both directions. Parsing goes from parseURI
 * through UUIDURI.parse to parse, which picks a lookup by scheme. The schemes are special, grille,
 * contexte, famille, descripteur and titre. Each lookup checks the id-part count and resolves the
 * term through the given Atlas. Writing goes through toURIString or toURITokens, which switch on
 * the term's numeric type and emit the same scheme and id parts, once as a formatted string and
 * once as an array. Unknown schemes and wrong part counts return null rather than throwing.
 */
package net.ixsavex.atlas;

import java.text.ParseException;

import net.ixsavex.atlas.descripteurs.Descripteur;
import net.ixsavex.atlas.descripteurs.Iddesc;
import net.ixsavex.atlas.structure.Contexte;
import net.ixsavex.atlas.structure.Grille;
import net.ixsavex.util.net.UUIDURI;

/**
 * Classe utilitaire pour faire le lien entre une adresse URI(UUID) et un
 * TermeInAtlas.
 *
 */
public class AtlasURI {

    private AtlasURI() {

    }

    /**
     * A ParseException from UUIDURI.parse becomes null, so a malformed string and a well-formed
     * URI naming no term both return null.
     */
    public static TermeInAtlas parseURI(Atlas atlas, String uri) {
        try {
            return parse(atlas, UUIDURI.parse(uri));
        } catch (ParseException pe) {
            return null;
        }
    }

    /**
     * Dispatches on the scheme alone; each helper then checks the id parts. Any scheme other than
     * the six handled here returns null.
     */
    public static TermeInAtlas parse(Atlas atlas, UUIDURI uuidUri) {
        String scheme = uuidUri.getScheme();
        if (scheme.equals("special")) {
            return getSpecial(atlas, uuidUri);
        } else if (scheme.equals("grille")) {
            return getGrille(atlas, uuidUri);
        } else if (scheme.equals("contexte")) {
            return getContexte(atlas, uuidUri);
        } else if (scheme.equals("famille")) {
            return getFamille(atlas, uuidUri);
        } else if (scheme.equals("descripteur")) {
            return getDescripteur(atlas, uuidUri);
        } else if (scheme.equals("titre")) {
            return getTitre(atlas, uuidUri);
        } else {
            return null;
        }
    }

    /**
     * Switches on the term's type code and relies on it matching the runtime class for the casts.
     * The codes are 1 descripteur, 2 grille, 3 contexte inside a grille, 4 famille, and 5 to 8 for
     * fixed URIs. A null term gives "special:null", which parse maps back to null because
     * getSpecial knows no "null" part. A code outside 1 to 8 throws IllegalStateException.
     */
    public static String toURIString(TermeInAtlas terme) {
        if (terme == null) {
            return "special:null";
        }
        String uri = null;
        switch (terme.getTermeInAtlasType()) {
            case TermeInAtlas.DESCRIPTEUR_TYPE:
                uri = descripteurToURIString((Descripteur) terme);
                break;
            case TermeInAtlas.GRILLE_TYPE:
                uri = grilleToURIString((Grille) terme);
                break;
            case TermeInAtlas.CONTEXTE_NORMAL_TYPE:
                uri = ingrilleContexteToURIString((Contexte) terme);
                break;
            case TermeInAtlas.CONTEXTE_FAMILLE_TYPE:
                uri = familleToURIString((Contexte) terme);
                break;
            case TermeInAtlas.SPECIAL_CONTEXTE_HORSGRILLE:
                uri = "special:horsgrille";
                break;
            case TermeInAtlas.SPECIAL_CONTEXTE_SANSFAMILLE:
                uri = "special:sansfamille";
                break;
            case TermeInAtlas.SPECIAL_GRILLE_FAMILLES:
                uri = "special:familles";
                break;
            case TermeInAtlas.TITRE_TYPE:
                uri = "titre:atlas";
                break;
            default:
                throw new IllegalStateException("unknown TermeInAtlas type :" + terme.getTermeInAtlasType());
        }
        return uri;
    }

    /**
     * Same cases as toURIString, but returns the scheme and id parts as an array instead of one
     * formatted string, e.g. {"grille", name} or {"contexte", grilleName, idctxt}.
     */
    public static String[] toURITokens(TermeInAtlas terme) {
        if (terme == null) {
            return toArray("special", "null");
        }
        String[] tokens;
        switch (terme.getTermeInAtlasType()) {
            case TermeInAtlas.DESCRIPTEUR_TYPE:
                tokens = descripteurToURITokens((Descripteur) terme);
                break;
            case TermeInAtlas.GRILLE_TYPE:
                tokens = grilleToURITokens((Grille) terme);
                break;
            case TermeInAtlas.CONTEXTE_NORMAL_TYPE:
                tokens = ingrilleContexteToURITokens((Contexte) terme);
                break;
            case TermeInAtlas.CONTEXTE_FAMILLE_TYPE:
                tokens = familleToURITokens((Contexte) terme);
                break;
            case TermeInAtlas.SPECIAL_CONTEXTE_HORSGRILLE:
                tokens = toArray("special", "horsgrille");
                break;
            case TermeInAtlas.SPECIAL_CONTEXTE_SANSFAMILLE:
                tokens = toArray("special", "sansfamille");
                break;
            case TermeInAtlas.SPECIAL_GRILLE_FAMILLES:
                tokens = toArray("special", "familles");
                break;
            case TermeInAtlas.TITRE_TYPE:
                tokens = toArray("titre", "atlas");
                break;
            default:
                throw new IllegalStateException("unknown TermeInAtlas type :" + terme.getTermeInAtlasType());
        }
        return tokens;
    }

    private static String descripteurToURIString(Descripteur descripteur) {
        return UUIDURI.toString("descripteur", descripteur.getIddesc().toString());
    }

    private static String[] descripteurToURITokens(Descripteur descripteur) {
        return toArray("descripteur", descripteur.getIddesc().toString());
    }

    private static String grilleToURIString(Grille grille) {
        return UUIDURI.toString("grille", grille.getGrilleName());
    }

    private static String[] grilleToURITokens(Grille grille) {
        return toArray("grille", grille.getGrilleName());
    }

    private static String familleToURIString(Contexte context) {
        return UUIDURI.toString("famille", context.getIdctxt());
    }

    private static String[] familleToURITokens(Contexte context) {
        return toArray("famille", context.getIdctxt());
    }

    /**
     * A contexte URI carries two id parts, grille name then idctxt, which is the count getContexte
     * demands when parsing.
     */
    private static String ingrilleContexteToURIString(Contexte context) {
        return UUIDURI.toString("contexte", context.getGrille().getGrilleName(), context.getIdctxt());
    }

    /**
     * Built by hand because toArray takes only one id part.
     */
    private static String[] ingrilleContexteToURITokens(Contexte context) {
        String grilleName = context.getGrille().getGrilleName();
        return new String[]{"contexte", grilleName, context.getIdctxt()};
    }

    /**
     * The codes 6 and 5 passed to getSpecialContexte match the codes toURIString writes as
     * sansfamille and horsgrille, so these URIs round-trip.
     */
    private static TermeInAtlas getSpecial(Atlas atlas, UUIDURI uuidUri) {
        if (uuidUri.getIdPartCount() != 1) {
            return null;
        }
        String part = uuidUri.getIdPart(0);
        if (part.equals("sansfamille")) {
            return atlas.getStructure().getSpecialContexte(TermeInAtlas.SPECIAL_CONTEXTE_SANSFAMILLE);
        } else if (part.equals("horsgrille")) {
            return atlas.getStructure().getSpecialContexte(TermeInAtlas.SPECIAL_CONTEXTE_HORSGRILLE);
        } else if (part.equals("familles")) {
            return atlas.getStructure().getGrilleDesFamilles();
        } else {
            return null;
        }
    }

    /**
     * Only "titre:atlas" resolves, to the titre of the atlas metadata.
     */
    private static TermeInAtlas getTitre(Atlas atlas, UUIDURI uuidUri) {
        if (uuidUri.getIdPartCount() != 1) {
            return null;
        }
        String part = uuidUri.getIdPart(0);
        if (part.equals("atlas")) {
            return atlas.getAtlasMetadata().getTitre();
        } else {
            return null;
        }
    }

    private static Grille getGrille(Atlas atlas, UUIDURI uuidUri) {
        if (uuidUri.getIdPartCount() != 1) {
            return null;
        }
        String grilleName = uuidUri.getIdPart(0);
        if (uuidUri.isAbsolute()) {
            throw new IllegalStateException(" pas encore implémenté");
        }
        return atlas.getStructure().getGrille(grilleName);
    }

    /**
     * Package-visible, unlike the other lookups. Returns null when the URI lacks exactly two parts
     * or the named grille is absent; otherwise the contexte is looked up by idctxt within that
     * grille.
     */
    static Contexte getContexte(Atlas atlas, UUIDURI uuidUri) {
        if (uuidUri.getIdPartCount() != 2) {
            return null;
        }
        String grilleName = uuidUri.getIdPart(0);
        String idctxt = uuidUri.getIdPart(1);
        if (uuidUri.isAbsolute()) {
            throw new IllegalStateException(" pas encore implémenté");
        }
        Grille grille = atlas.getStructure().getGrille(grilleName);
        if (grille == null) {
            return null;
        }
        return grille.getContexteByIdctxt(idctxt);
    }

    /**
     * A famille is resolved as a contexte of the grille returned by getGrilleDesFamilles, using
     * its single idctxt part.
     */
    private static Contexte getFamille(Atlas atlas, UUIDURI uuidUri) {
        if (uuidUri.isAbsolute()) {
            throw new IllegalStateException(" pas encore implémenté");
        }
        if (uuidUri.getIdPartCount() != 1) {
            return null;
        }
        String idctxt = uuidUri.getIdPart(0);
        return atlas.getStructure().getGrilleDesFamilles().getContexteByIdctxt(idctxt);
    }

    /**
     * The single id part is parsed into an Iddesc before the descripteurs lookup.
     */
    private static Descripteur getDescripteur(Atlas atlas, UUIDURI uuidUri) {
        if (uuidUri.isAbsolute()) {
            throw new IllegalStateException(" pas encore implémenté");
        }
        if (uuidUri.getIdPartCount() != 1) {
            return null;
        }
        Iddesc iddesc = Iddesc.parse(uuidUri.getIdPart(0));
        return atlas.getDescripteurs().getDescripteurByIddesc(iddesc);
    }

    /**
     * Two-element array of scheme and one id part.
     */
    private static String[] toArray(String scheme, String idPart) {
        return new String[]{scheme, idPart};
    }
}
