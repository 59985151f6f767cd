/*
 * Collects a key, a format type, scopes and libelles, then freezes them in an AttributeDef. A
 * libelle added for a language already present replaces the former one.
 */
package net.ixsavex.util.attr;

import java.util.ArrayList;
import java.util.List;

import net.ixsavex.util.text.Libelle;
import net.ixsavex.util.text.LibelleHolder;
import net.ixsavex.util.text.LibelleHolderBuilder;

/**
 * toAttributeDef copies the scopes into a new array, so scopes added to the builder afterwards do
 * not reach a definition already built. The builder can go on being used and can build again.
 */
public class AttributeDefBuilder {

    private AttributeKey attributeKey;
    private String formatType;
    private List<String> scopeList = new ArrayList<String>();
    private LibelleHolderBuilder libelleHolderBuilder = new LibelleHolderBuilder();

    public AttributeDefBuilder(AttributeKey attributeKey) {
        this.attributeKey = attributeKey;
    }

    /**
     * Copies every property of the definition into a new builder.
     */
    public static AttributeDefBuilder derive(AttributeDef attributeDef) {
        // Copies go through addScope and addLibelle, so duplicate scopes in the source definition
        // collapse to one.
        AttributeDefBuilder builder = new AttributeDefBuilder(attributeDef.getAttributeKey());
        builder.setFormatType(attributeDef.getFormatType());
        int scopeCount = attributeDef.getScopeCount();
        for (int i = 0; i < scopeCount; i++) {
            builder.addScope(attributeDef.getScope(i));
        }
        LibelleHolder libelleHolder = attributeDef.getLibelleHolder();
        int libelleCount = libelleHolder.getLibelleCount();
        for (int i = 0; i < libelleCount; i++) {
            builder.addLibelle(libelleHolder.getLibelleByIndex(i));
        }
        return builder;
    }

    public AttributeKey getAttributeKey() {
        return attributeKey;
    }

    /**
     * Null is allowed and means free text: AttributeUtils.formatValue returns a value unchanged
     * when the format is null.
     */
    public void setFormatType(String formatType) {
        this.formatType = formatType;
    }

    /**
     * Scopes stay unique, in order of first arrival. For example, adding "a", "b", "a" gives the
     * scopes a, b.
     */
    public void addScope(String scope) {
        if (!scopeList.contains(scope)) {
            scopeList.add(scope);
        }
    }

    public void addLibelle(Libelle libelle) {
        libelleHolderBuilder.putLibelle(libelle);
    }

    public AttributeDef toAttributeDef() {
        // The array is sized to the list, so getScopeCount of the result equals the number of
        // distinct scopes added.
        return new InternalAttributeDef(attributeKey, formatType, scopeList.toArray(new String[scopeList.size()]), libelleHolderBuilder.toLibelleHolder());
    }


    /**
     * Its fields are set only by the constructor and no setter exists, so a built definition keeps
     * its key, format and scope array.
     */
    private static class InternalAttributeDef implements AttributeDef {

        private AttributeKey attributeKey;
        private String formatType;
        private String[] scopes;
        private LibelleHolder libelleHolder;

        private InternalAttributeDef(AttributeKey attributeKey, String formatType, String[] scopes, LibelleHolder libelleHolder) {
            this.attributeKey = attributeKey;
            this.formatType = formatType;
            this.scopes = scopes;
            this.libelleHolder = libelleHolder;
        }

        public AttributeKey getAttributeKey() {
            return attributeKey;
        }

        public String getFormatType() {
            return formatType;
        }

        public int getScopeCount() {
            return scopes.length;
        }

        public String getScope(int index) {
            return scopes[index];
        }

        public LibelleHolder getLibelleHolder() {
            return libelleHolder;
        }

    }

}
