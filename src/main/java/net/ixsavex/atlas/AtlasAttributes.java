/*
 * Holds the fixed set of attribute definitions in the "atlas" namespace and answers lookups on
 * them. A static block builds eight definitions. Each has a key, an optional format type, one or
 * more scopes and the libelles found for it in AtlasL10n. The block then indexes them twice, by
 * key and by scope. The static methods read only those prebuilt maps, and the constructor is
 * private. toAttributeKey maps known names back to the shared key constants, and getColor derives
 * a display colour with fallbacks.
 */
package net.ixsavex.atlas;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ixsavex.atlas.l10n.AtlasL10n;
import net.ixsavex.atlas.structure.Grille;
import net.ixsavex.util.attr.Attribute;
import net.ixsavex.util.attr.AttributeBuilder;
import net.ixsavex.util.attr.AttributeConstants;
import net.ixsavex.util.attr.AttributeDef;
import net.ixsavex.util.attr.AttributeDefBuilder;
import net.ixsavex.util.attr.AttributeDefList;
import net.ixsavex.util.attr.AttributeHolder;
import net.ixsavex.util.attr.AttributeKey;
import net.ixsavex.util.attr.AttributeUtils;
import net.ixsavex.util.attr.NameSpaceString;
import net.ixsavex.util.text.CleanedString;
import net.ixsavex.util.text.LibelleHolder;

public class AtlasAttributes implements AtlasConstants, AttributeConstants {

    public final static NameSpaceString ATLAS_NAMESPACE = NameSpaceString.newInstance("atlas", true);
    public final static AttributeKey URL_KEY = AttributeKey.newInstance(ATLAS_NAMESPACE, "url");
    public final static AttributeKey POIDS_KEY = AttributeKey.newInstance(ATLAS_NAMESPACE, "poids");
    public final static AttributeKey AUTHORS_KEY = AttributeKey.newInstance(ATLAS_NAMESPACE, "authors");
    public final static AttributeKey DATE_KEY = AttributeKey.newInstance(ATLAS_NAMESPACE, "date");
    public final static AttributeKey SOURCE_KEY = AttributeKey.newInstance(ATLAS_NAMESPACE, "source");
    public final static AttributeKey COLOR_KEY = AttributeKey.newInstance(ATLAS_NAMESPACE, "color");
    public final static AttributeKey VENTILATIONNATURELLE_KEY = AttributeKey.newInstance(ATLAS_NAMESPACE, "ventilationnaturelle");
    public final static AttributeKey VENTILATIONS_KEY = AttributeKey.newInstance(ATLAS_NAMESPACE, "ventilations");
    /**
     * Every standard definition in build order: authors, date, source, url, poids, color,
     * ventilationnaturelle, ventilations.
     */
    public final static AttributeDefList STANDARD_ATLASATTRIBUTEDEFLIST;
    /**
     * Ventilations attributes whose value is NONE_VALUE and ALL_VALUE respectively.
     */
    public final static Attribute NONE_VENTILATIONS;
    public final static Attribute ALL_VENTILATIONS;
    /**
     * Key to definition, used by getStandardAttributeDef; filled once in the static block and not
     * changed by any method here.
     */
    private final static Map<AttributeKey, AttributeDef> standardAttributeMap;
    /**
     * Scope name to the definitions that carry that scope.
     */
    private final static Map<String, AttributeDefList> scopeMap;

    static {
        // The two ventilations presets are built first; they do not depend on the definition list.
        CleanedString noneString = CleanedString.newInstance(NONE_VALUE);
        NONE_VENTILATIONS = AttributeBuilder.toAttribute(VENTILATIONS_KEY, noneString);
        CleanedString allString = CleanedString.newInstance(ALL_VALUE);
        ALL_VENTILATIONS = AttributeBuilder.toAttribute(VENTILATIONS_KEY, allString);
        standardAttributeMap = new HashMap<AttributeKey, AttributeDef>();
        scopeMap = new HashMap<String, AttributeDefList>();
        // Each block below configures one builder and appends its result, so this list fixes the
        // order seen in STANDARD_ATLASATTRIBUTEDEFLIST and in every per-scope list.
        List<AttributeDef> attributeDefList = new ArrayList<AttributeDef>();
        {
            AttributeDefBuilder adb = new AttributeDefBuilder(AUTHORS_KEY);
            adb.addScope(TITRE_SCOPE);
            initLibelleHolder(adb);
            attributeDefList.add(adb.toAttributeDef());
        }
        {
            AttributeDefBuilder adb = new AttributeDefBuilder(DATE_KEY);
            adb.setFormatType("datation");
            adb.addScope(TITRE_SCOPE);
            initLibelleHolder(adb);
            attributeDefList.add(adb.toAttributeDef());
        }
        {
            AttributeDefBuilder adb = new AttributeDefBuilder(SOURCE_KEY);
            adb.addScope(METADATA_SCOPE);
            initLibelleHolder(adb);
            attributeDefList.add(adb.toAttributeDef());
        }
        {
            AttributeDefBuilder adb = new AttributeDefBuilder(URL_KEY);
            adb.setFormatType("url");
            adb.addScope(DESCRIPTEUR_SCOPE);
            initLibelleHolder(adb);
            attributeDefList.add(adb.toAttributeDef());
        }
        {
            AttributeDefBuilder adb = new AttributeDefBuilder(POIDS_KEY);
            adb.setFormatType("integer_positive");
            adb.addScope(DESCRIPTEUR_SCOPE);
            initLibelleHolder(adb);
            attributeDefList.add(adb.toAttributeDef());
        }
        {
            // Colour is the only definition given grille scope, so
            // getStandardAttributeDefList("grille") returns just this one.
            AttributeDefBuilder adb = new AttributeDefBuilder(COLOR_KEY);
            adb.setFormatType("color");
            adb.addScope(GRILLE_SCOPE);
            adb.addScope(CONTEXTE_SCOPE);
            adb.addScope(FAMILLE_SCOPE);
            initLibelleHolder(adb);
            attributeDefList.add(adb.toAttributeDef());
        }
        {
            AttributeDefBuilder adb = new AttributeDefBuilder(VENTILATIONNATURELLE_KEY);
            adb.setFormatType(VENTILATION_FORMAT);
            adb.addScope(CONTEXTE_SCOPE);
            adb.addScope(DESCRIPTEUR_SCOPE);
            adb.addScope(FAMILLE_SCOPE);
            initLibelleHolder(adb);
            attributeDefList.add(adb.toAttributeDef());
        }
        {
            AttributeDefBuilder adb = new AttributeDefBuilder(VENTILATIONS_KEY);
            adb.setFormatType(VENTILATIONS_FORMAT);
            adb.addScope(CONTEXTE_SCOPE);
            adb.addScope(DESCRIPTEUR_SCOPE);
            adb.addScope(FAMILLE_SCOPE);
            initLibelleHolder(adb);
            attributeDefList.add(adb.toAttributeDef());
        }
        STANDARD_ATLASATTRIBUTEDEFLIST = AttributeUtils.toAttributeDefList(attributeDefList);
        // Per-scope lists are gathered as mutable lists and converted only after every definition
        // has been seen, because a definition with several scopes is added to each of them.
        // Example: descripteur ends with url, poids, ventilationnaturelle, ventilations; titre
        // with authors, date; metadata with source alone.
        Map<String, List<AttributeDef>> tempMap = new HashMap<String, List<AttributeDef>>();
        for (AttributeDef attributeDef : attributeDefList) {
            standardAttributeMap.put(attributeDef.getAttributeKey(), attributeDef);
            int scopeLength = attributeDef.getScopeCount();
            for (int i = 0; i < scopeLength; i++) {
                String scope = attributeDef.getScope(i);
                List<AttributeDef> list = tempMap.get(scope);
                if (list == null) {
                    list = new ArrayList<AttributeDef>();
                    tempMap.put(scope, list);
                }
                list.add(attributeDef);
            }
        }
        for (Map.Entry<String, List<AttributeDef>> entry : tempMap.entrySet()) {
            scopeMap.put(entry.getKey(), AttributeUtils.toAttributeDefList(entry.getValue()));
        }

    }

    private AtlasAttributes() {

    }

    /**
     * Returns the shared constant for the eight known names in "atlas", so results are the same
     * objects used as map keys here. An unknown name, even in "atlas", or any other namespace gets
     * a new key. A null namespace throws NullPointerException from equals.
     */
    public static AttributeKey toAttributeKey(String namespace, String name) {
        if (namespace.equals("atlas")) {
            if (name.equals("url")) {
                return URL_KEY;
            } else if (name.equals("poids")) {
                return POIDS_KEY;
            } else if (name.equals("authors")) {
                return AUTHORS_KEY;
            } else if (name.equals("source")) {
                return SOURCE_KEY;
            } else if (name.equals("date")) {
                return DATE_KEY;
            } else if (name.equals("color")) {
                return COLOR_KEY;
            } else if (name.equals("ventilationnaturelle")) {
                return VENTILATIONNATURELLE_KEY;
            } else if (name.equals("ventilations")) {
                return VENTILATIONS_KEY;
            }
        }
        return AttributeKey.newInstance(namespace, name);
    }

    /**
     * True when the key's namespace equals the string "atlas", the name given to ATLAS_NAMESPACE.
     */
    public static boolean belongsToAtlasNameSpace(AttributeKey key) {
        return (key.getNameSpace().equals("atlas"));
    }

    /**
     * Null for any key outside the eight standard ones, including keys from other namespaces.
     */
    public static AttributeDef getStandardAttributeDef(AttributeKey attributeKey) {
        return standardAttributeMap.get(attributeKey);
    }

    /**
     * A scope with no standard definition, such as an unrecognised name, yields the shared empty
     * list instead of null, so callers can iterate directly.
     */
    public static AttributeDefList getStandardAttributeDefList(String scope) {
        AttributeDefList attributeDefList = scopeMap.get(scope);
        if (attributeDefList == null) {
            return AttributeUtils.EMPTY_ATTRIBUTEDEFLIST;
        } else {
            return attributeDefList;
        }
    }

    /**
     * Takes the first value of the color attribute and decodes it with Color.decode, which reads
     * forms such as "#FF8000" or "0xFF8000" into orange. A missing attribute or an undecodable
     * value such as "red" falls through to a default: dark grey for a Grille, plain grey for any
     * other holder.
     */
    public static Color getColor(AttributeHolder attributeHolder) {
        Attribute attributeColor = attributeHolder.getAttributeByKey(COLOR_KEY);
        if (attributeColor != null) {
            try {
                return Color.decode(attributeColor.getValue(0));
            } catch (NumberFormatException nfe) {
                // invalid color value: fall back to the default color
            }
        }
        if (attributeHolder instanceof Grille) {
            return Color.DARK_GRAY;
        } else {
            return Color.GRAY;
        }
    }

    /**
     * Copies each libelle that AtlasL10n provides for the builder's key into the builder. A key
     * with no localized holder gets no libelles. Every definition block calls this before
     * toAttributeDef.
     */
    private static void initLibelleHolder(AttributeDefBuilder attributeDefBuilder) {
        LibelleHolder libelleHolder = AtlasL10n.getAttributeLibelleHolder(attributeDefBuilder.getAttributeKey());
        if (libelleHolder == null) {
            return;
        }
        int length = libelleHolder.getLibelleCount();
        for (int i = 0; i < length; i++) {
            attributeDefBuilder.addLibelle(libelleHolder.getLibelleByIndex(i));
        }
    }


}
