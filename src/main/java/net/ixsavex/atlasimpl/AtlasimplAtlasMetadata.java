/*
 * Holds an atlas's metadata: its title term, an ordered working list of language integers, a set
 * of attributes keyed by AttributeKey, and the attribute definitions grouped by scope. The
 * constructor reserves a code in the term domain under a private owner token and registers the
 * title term under that code. Changes go through the inner editor returned by
 * getAtlasMetadataEditor. Setting the working list notifies listeners only when the list really
 * changed. Setting an AtlasAttributeDefList runs ScopeBuilder to replace the definition map and
 * the scope map that the getters read; until then those getters fall back to the standard
 * definitions in AtlasAttributes.
 */
package net.ixsavex.atlasimpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.ixsavex.atlas.Atlas;
import net.ixsavex.atlas.AtlasAttributes;
import net.ixsavex.atlas.AtlasUtils;
import net.ixsavex.atlas.TermeInAtlas;
import net.ixsavex.atlas.event.AtlasMetadataEvent;
import net.ixsavex.atlas.event.AtlasMetadataListener;
import net.ixsavex.atlas.metadata.AtlasAttributeDefList;
import net.ixsavex.atlas.metadata.AtlasMetadata;
import net.ixsavex.atlas.metadata.AtlasMetadataEditor;
import net.ixsavex.util.attr.Attribute;
import net.ixsavex.util.attr.AttributeDef;
import net.ixsavex.util.attr.AttributeDefBuilder;
import net.ixsavex.util.attr.AttributeDefList;
import net.ixsavex.util.attr.AttributeKey;
import net.ixsavex.util.attr.AttributeUtils;
import net.ixsavex.util.collections.ArrayUtils;
import net.ixsavex.util.primitives.IntegerList;
import net.ixsavex.util.primitives.IntegerListUtils;
import net.ixsavex.util.text.LibelleHolder;
import net.ixsavex.util.text.terme.IllegalCodeException;
import net.ixsavex.util.text.terme.IllegalOwnerException;
import net.ixsavex.util.text.terme.TermeDomain;
import net.ixsavex.util.text.terme.TermeDomainEditor;

class AtlasimplAtlasMetadata implements AtlasMetadata {

    /**
     * Built from one fixed integer; it stays the working list until setWorkingLangIntegerList
     * first succeeds.
     */
    private static final IntegerList DEFAULT_INTEGERLIST = IntegerListUtils.fromLangInteger(-1927282688);
    /**
     * Reassigned with the array returned by ArrayUtils on each add or remove; empty until the
     * first listener is added.
     */
    private AtlasMetadataListener[] atlasMetadataListeners = new AtlasMetadataListener[0];
    private Atlas atlas;
    private AtlasimplTitre titre;
    private TermeDomainEditor termeDomaineEditor;
    /**
     * Identity token passed to both getNewCode and setTerme; because the class is private, only
     * this object can create one.
     */
    private Owner owner = new Owner();
    private IntegerList workingLangIntegerList = DEFAULT_INTEGERLIST;
    private AtlasimplAtlasMetadataEditor metadataEditor = new AtlasimplAtlasMetadataEditor();
    /**
     * This map and attributeList stay null until the first putAttribute; the getters treat null as
     * no attributes.
     */
    private Map<AttributeKey, Attribute> attributeMap;
    private List<Attribute> attributeList;
    /**
     * These three stay null until setAtlasAttributeDefList runs; while null, getAttributeDef and
     * getAttributeListByScope answer from the standard definitions.
     */
    private Map<AttributeKey, AttributeDef> attributeDefMap = null;
    private Map<String, AttributeDefList> scopeMap = null;
    private AtlasAttributeDefList atlasAttributeDefList = null;


    AtlasimplAtlasMetadata(Atlas atlas, TermeDomainEditor termeDomaineEditor) {
        this.atlas = atlas;
        this.termeDomaineEditor = termeDomaineEditor;
        // The code is reserved with the same owner that setTerme receives just below, so the two
        // calls match.
        int titreCode = termeDomaineEditor.getNewCode(this.owner);
        this.titre = new AtlasimplTitre(titreCode);
        try {
            termeDomaineEditor.setTerme(titreCode, titre, this.owner);
        } catch (IllegalCodeException | IllegalOwnerException ice) {
        }
    }

    @Override
    public Atlas getAtlas() {
        return atlas;
    }

    @Override
    public TermeInAtlas getTitre() {
        return titre;
    }

    @Override
    public void addAtlasMetadataListener(AtlasMetadataListener listener) {
        atlasMetadataListeners = (AtlasMetadataListener[]) ArrayUtils.addUnique(atlasMetadataListeners, listener, new AtlasMetadataListener[atlasMetadataListeners.length + 1]);
    }

    @Override
    public void removeAtlasMetadataListener(AtlasMetadataListener listener) {
        // Without this guard an empty array would ask for a new array of length -1 and throw
        // NegativeArraySizeException.
        if (atlasMetadataListeners.length > 0) {
            atlasMetadataListeners = (AtlasMetadataListener[]) ArrayUtils.removeUnique(atlasMetadataListeners, listener, new AtlasMetadataListener[atlasMetadataListeners.length - 1]);
        }
    }

    @Override
    public IntegerList getWorkingLangIntegerList() {
        return workingLangIntegerList;
    }

    private class Owner {

    }


    @Override
    public Attribute getAttributeByKey(AttributeKey attributeKey) {
        if (attributeMap == null) {
            return null;
        }
        return attributeMap.get(attributeKey);
    }

    @Override
    public int getAttributeCount() {
        if (attributeList == null) {
            return 0;
        }
        return attributeList.size();
    }

    @Override
    public Attribute getAttributeByIndex(int idx) {
        // With no attribute stored, every index is out of range, which agrees with
        // getAttributeCount returning 0.
        if (attributeList == null) {
            throw new IndexOutOfBoundsException();
        }
        return attributeList.get(idx);
    }


    @Override
    public AttributeDef getAttributeDef(AttributeKey attributeKey) {
        // Once a custom list is set, only the built map is used, so a standard key listed as
        // inactive returns null here.
        if (attributeDefMap == null) {
            return AtlasAttributes.getStandardAttributeDef(attributeKey);
        } else {
            return attributeDefMap.get(attributeKey);
        }
    }

    @Override
    public AttributeDefList getAttributeListByScope(String scope) {
        if (scopeMap == null) {
            return AtlasAttributes.getStandardAttributeDefList(scope);
        }
        AttributeDefList result = scopeMap.get(scope);
        // After a custom list is set, a scope outside the six built by ScopeBuilder yields the
        // empty list, not the standard one.
        if (result == null) {
            return AttributeUtils.EMPTY_ATTRIBUTEDEFLIST;
        } else {
            return result;
        }
    }

    @Override
    public AtlasAttributeDefList getAtlasAttributeDefList() {
        if (atlasAttributeDefList == null) {
            return AtlasUtils.EMPTY_ATLASATTRIBUTEDEFLIST;
        }
        return atlasAttributeDefList;
    }

    /**
     * Keeps the map and the list in step; returns true only when the key was present.
     */
    protected boolean removeAttribute(AttributeKey attributeKey) {
        if (attributeMap == null) {
            return false;
        }
        Attribute removedAttribute = attributeMap.remove(attributeKey);
        if (removedAttribute != null) {
            attributeList.remove(removedAttribute);
            return true;
        }
        return false;
    }

    /**
     * Returns false only when the key already holds an attribute that AttributeUtils.isEqual
     * judges the same. A replacement keeps its old position, so list order is the order in which
     * keys first arrived: put a, then b, then a' with a's key gives the list [a', b].
     */
    protected boolean putAttribute(Attribute attribute) {
        AttributeKey attributeKey = attribute.getAttributeKey();
        if (attributeMap == null) {
            attributeMap = new HashMap<AttributeKey, Attribute>();
            attributeMap.put(attributeKey, attribute);
            attributeList = new ArrayList<Attribute>();
            attributeList.add(attribute);
            return true;
        } else {
            Attribute oldAtLineAttribute = attributeMap.get(attributeKey);
            if (oldAtLineAttribute != null) {
                if (AttributeUtils.isEqual(oldAtLineAttribute, attribute)) {
                    return false;
                } else {
                    int idx = attributeList.indexOf(oldAtLineAttribute);
                    attributeList.set(idx, attribute);
                }
            } else {
                attributeList.add(attribute);
            }
            attributeMap.put(attributeKey, attribute);
            return true;
        }
    }

    AtlasMetadataEditor getAtlasMetadataEditor() {
        return metadataEditor;
    }

    private void fireWorkingLangIntegerListChanged() {
        int length = atlasMetadataListeners.length;
        if (length == 0) {
            return;
        }
        // One event object is built and shared by all listeners.
        AtlasMetadataEvent event = new AtlasMetadataEvent(this);
        for (int i = 0; i < length; i++) {
            atlasMetadataListeners[i].workingLangIntegerListChanged(event);
        }
    }


    private class AtlasimplAtlasMetadataEditor implements AtlasMetadataEditor {

        public AtlasMetadata getAtlasMetadata() {
            return AtlasimplAtlasMetadata.this;
        }

        @Override
        public boolean setWorkingLangIntegerList(IntegerList list) {
            // An empty list is rejected, so the working list is never empty.
            int length = list.getIntegerCount();
            if (length == 0) {
                throw new IllegalArgumentException("workingLangIntegerList is empty");
            }
            // The LinkedHashSet drops repeated values and keeps the first occurrence order: [3, 1,
            // 3, 2] becomes [3, 1, 2].
            Set<Integer> langIntegerSet = new LinkedHashSet<Integer>();
            for (int i = 0; i < length; i++) {
                langIntegerSet.add(list.getInteger(i));
            }
            IntegerList newIntegerList = IntegerListUtils.fromCollection(langIntegerSet);
            boolean hasChange = false;
            int newLength = newIntegerList.getIntegerCount();
            // Compares position by position after duplicates are removed, so order counts: [1, 2]
            // against a current [2, 1] is a change. When nothing differs, nothing is stored or
            // fired and false is returned.
            if (newLength == workingLangIntegerList.getIntegerCount()) {
                for (int i = 0; i < newLength; i++) {
                    if (newIntegerList.getInteger(i) != workingLangIntegerList.getInteger(i)) {
                        hasChange = true;
                        break;
                    }
                }
            } else {
                hasChange = true;
            }
            if (hasChange) {
                workingLangIntegerList = newIntegerList;
                fireWorkingLangIntegerListChanged();
            }
            return hasChange;
        }

        @Override
        public void setAtlasAttributeDefList(AtlasAttributeDefList atlasAttributeDefList) {
            // A fresh builder is used on each call, so both maps are replaced together and nothing
            // from a previous list survives.
            ScopeBuilder scopeBuilder = new ScopeBuilder(atlasAttributeDefList);
            scopeBuilder.build();
            attributeDefMap = scopeBuilder.toAttributeMap();
            scopeMap = scopeBuilder.toScopeMap();
            AtlasimplAtlasMetadata.this.atlasAttributeDefList = atlasAttributeDefList;
        }

    }

    /**
     * Merges a custom AtlasAttributeDefList with the standard definitions into one definition per
     * key and one definition list per scope.
     */
    private static class ScopeBuilder {

        private Map<String, List<AttributeDef>> scopeBuilderMap = new LinkedHashMap<String, List<AttributeDef>>();
        private Map<AttributeKey, AttributeDef> map = new HashMap<AttributeKey, AttributeDef>();
        private Set<AttributeKey> ignoreStandardSet = new HashSet<AttributeKey>();
        private AtlasAttributeDefList atlasAttributeDefList;

        private ScopeBuilder(AtlasAttributeDefList atlasAttributeDefList) {
            // The LinkedHashMap fixes these six scopes and their order; definitions naming any
            // other scope are not placed in any scope list.
            scopeBuilderMap.put("descripteur", new ArrayList<AttributeDef>());
            scopeBuilderMap.put("metadata", new ArrayList<AttributeDef>());
            scopeBuilderMap.put("titre", new ArrayList<AttributeDef>());
            scopeBuilderMap.put("contexte", new ArrayList<AttributeDef>());
            scopeBuilderMap.put("grille", new ArrayList<AttributeDef>());
            scopeBuilderMap.put("famille", new ArrayList<AttributeDef>());
            this.atlasAttributeDefList = atlasAttributeDefList;
        }

        private void build() {
            // Inactive keys go into the ignore set first, so neither a custom nor a standard
            // definition with such a key is added.
            int countInactive = atlasAttributeDefList.getInactiveAttributeKeyCount();
            for (int i = 0; i < countInactive; i++) {
                AttributeKey attributeKey = atlasAttributeDefList.getInactiveAttributeKey(i);
                ignoreStandardSet.add(attributeKey);
            }
            // Custom definitions are added before the standard ones; since each added key joins
            // the ignore set, a standard definition whose key was customised is skipped. For a
            // custom definition of key K, the standard K never enters the maps.
            int countCustom = atlasAttributeDefList.getAttributeDefCount();
            for (int i = 0; i < countCustom; i++) {
                addAttributeDef(atlasAttributeDefList.getAttributeDef(i), true);
            }
            AttributeDefList standardList = AtlasAttributes.STANDARD_ATLASATTRIBUTEDEFLIST;
            int countStandard = standardList.getAttributeDefCount();
            for (int i = 0; i < countStandard; i++) {
                addAttributeDef(standardList.getAttributeDef(i), false);
            }
        }

        /**
         * The first definition added for a key wins; a definition without
         * scope is added to every scope.
         */
        private void addAttributeDef(AttributeDef attributeDef, boolean merge) {
            AttributeKey attributeKey = attributeDef.getAttributeKey();
            if (ignoreStandardSet.contains(attributeKey)) {
                return;
            }
            // Only custom definitions are merged; a custom key with no standard counterpart is
            // taken as given.
            if (merge) {
                AttributeDef standardAttributeDef = AtlasAttributes.getStandardAttributeDef(attributeKey);
                if (standardAttributeDef != null) {
                    attributeDef = merge(standardAttributeDef, attributeDef);
                }
            }
            map.put(attributeKey, attributeDef);
            // Marking the key here is what makes later definitions with the same key return early.
            ignoreStandardSet.add(attributeKey);
            int scopeCount = attributeDef.getScopeCount();
            if (scopeCount == 0) {
                for (List<AttributeDef> attributeDefList : scopeBuilderMap.values()) {
                    attributeDefList.add(attributeDef);
                }
            } else {
                for (int i = 0; i < scopeCount; i++) {
                    String scope = attributeDef.getScope(i);
                    List<AttributeDef> scopeList = scopeBuilderMap.get(scope);
                    // Scope names outside the six fixed ones are dropped silently.
                    if (scopeList != null) {
                        scopeList.add(attributeDef);
                    }
                }
            }
        }

        private Map<AttributeKey, AttributeDef> toAttributeMap() {
            return map;
        }

        /**
         * Each working list is converted by AttributeUtils; the returned map holds exactly the six
         * scope keys, empty lists included.
         */
        private Map<String, AttributeDefList> toScopeMap() {
            Map<String, AttributeDefList> result = new HashMap<String, AttributeDefList>();
            for (Map.Entry<String, List<AttributeDef>> entry : scopeBuilderMap.entrySet()) {
                result.put(entry.getKey(), AttributeUtils.toAttributeDefList(entry.getValue()));
            }
            return result;
        }

        /**
         * Only the custom definition's libelles are read; every other property of the result comes
         * from the builder derived from the standard definition.
         */
        private AttributeDef merge(AttributeDef standardAttribute, AttributeDef customAttribute) {
            AttributeDefBuilder attributeDefBuilder = AttributeDefBuilder.derive(standardAttribute);
            LibelleHolder customLibs = customAttribute.getLibelleHolder();
            int countCustom = customLibs.getLibelleCount();
            for (int j = 0; j < countCustom; j++) {
                attributeDefBuilder.addLibelle(customLibs.getLibelleByIndex(j));
            }
            return attributeDefBuilder.toAttributeDef();
        }

    }


    /**
     * Title term of the atlas, registered in the term domain by the outer constructor.
     */
    private class AtlasimplTitre extends AtlasimplTermeInAtlas {

        private AtlasimplTitre(int code) {
            super(code);
        }

        @Override
        public Atlas getAtlas() {
            return atlas;
        }

        @Override
        public TermeDomain getTermeDomain() {
            // Reads the domain from the editor at each call rather than storing it.
            return termeDomaineEditor.getTermeDomain();
        }

        @Override
        public short getTermeInAtlasType() {
            return TITRE_TYPE;
        }

    }


}
