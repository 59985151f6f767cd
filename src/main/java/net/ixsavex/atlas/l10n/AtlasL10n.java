/*
 * French libelles of the standard attributes of the "atlas" namespace.
 */
package net.ixsavex.atlas.l10n;

import java.util.HashMap;
import java.util.Map;

import net.ixsavex.util.attr.AttributeKey;
import net.ixsavex.util.langinteger.LangInteger;
import net.ixsavex.util.text.Libelle;
import net.ixsavex.util.text.LibelleHolder;
import net.ixsavex.util.text.LibelleHolderBuilder;

/**
 * Fills a fixed map once, at class load, from each local attribute name to a holder carrying a
 * single French libelle, reading the two arrays in step so that names[i] gets libelles[i]. A
 * lookup checks the key's namespace first and then uses only its local name, so the same local
 * name in another namespace yields null. Nothing writes to the map afterwards, so every caller
 * shares the same holders.
 */
public class AtlasL10n {

    private final static Map<String, LibelleHolder> map = new HashMap<String, LibelleHolder>();

    static {
        String[] names = {"url", "poids", "authors", "date", "source", "color", "ventilationnaturelle", "ventilations"};
        String[] libelles = {"Adresse web", "Poids", "Auteurs", "Date", "Source", "Couleur", "Ventilation naturelle", "Ventilations"};
        int fr = LangInteger.toLangInteger("fr");
        for (int i = 0; i < names.length; i++) {
            LibelleHolderBuilder builder = new LibelleHolderBuilder();
            builder.putLibelle(new Libelle(fr, libelles[i]));
            map.put(names[i], builder);
        }
    }

    private AtlasL10n() {
    }

    /**
     * Null for a key outside the "atlas" namespace or unknown in it.
     */
    public static LibelleHolder getAttributeLibelleHolder(AttributeKey attributeKey) {
        if (!attributeKey.getNameSpace().equals("atlas")) {
            return null;
        }
        return map.get(attributeKey.getLocalName());
    }

}
