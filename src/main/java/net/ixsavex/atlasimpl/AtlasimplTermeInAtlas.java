/*
 * Common base of the in-memory terms: the atlas, the type, the code, the libelles (one per
 * language) and the attributes (in the order their keys arrived, a replacement keeping its place).
 * The mutators are package-private and used by the atlas editor, which fires the events. Equality
 * is identity.
 */
package net.ixsavex.atlasimpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ixsavex.atlas.Atlas;
import net.ixsavex.atlas.TermeInAtlas;
import net.ixsavex.util.attr.Attribute;
import net.ixsavex.util.attr.AttributeKey;
import net.ixsavex.util.attr.AttributeUtils;
import net.ixsavex.util.text.Libelle;
import net.ixsavex.util.text.LibelleHolderBuilder;
import net.ixsavex.util.text.terme.TermeDomain;

abstract class AtlasimplTermeInAtlas implements TermeInAtlas {

    private final int code;
    private final LibelleHolderBuilder libelleHolderBuilder = new LibelleHolderBuilder();
    private final Map<AttributeKey, Attribute> attributeMap = new HashMap<AttributeKey, Attribute>();
    private final List<Attribute> attributeList = new ArrayList<Attribute>();

    final AtlasimplAtlas atlas;
    final short type;

    /**
     * For a term that answers getAtlas, getTermeDomain and getTermeInAtlasType itself.
     */
    AtlasimplTermeInAtlas(int code) {
        this(null, code, (short) 0);
    }

    AtlasimplTermeInAtlas(AtlasimplAtlas atlas, int code, short type) {
        this.atlas = atlas;
        this.code = code;
        this.type = type;
    }

    @Override
    public Atlas getAtlas() {
        return atlas;
    }

    @Override
    public TermeDomain getTermeDomain() {
        return atlas.getTermeDomain();
    }

    @Override
    public short getTermeInAtlasType() {
        return type;
    }

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public int getLibelleCount() {
        return libelleHolderBuilder.getLibelleCount();
    }

    @Override
    public Libelle getLibelleByIndex(int index) {
        return libelleHolderBuilder.getLibelleByIndex(index);
    }

    @Override
    public Libelle getLibelle(int langInteger) {
        return libelleHolderBuilder.getLibelle(langInteger);
    }

    @Override
    public Attribute getAttributeByKey(AttributeKey attributeKey) {
        return attributeMap.get(attributeKey);
    }

    @Override
    public int getAttributeCount() {
        return attributeList.size();
    }

    @Override
    public Attribute getAttributeByIndex(int index) {
        return attributeList.get(index);
    }

    boolean putLibelle(Libelle libelle) {
        return libelleHolderBuilder.putLibelle(libelle);
    }

    boolean removeLibelle(int langInteger) {
        return libelleHolderBuilder.removeLibelle(langInteger);
    }

    /**
     * False when the key already holds an equal attribute.
     */
    boolean putAttribute(Attribute attribute) {
        AttributeKey attributeKey = attribute.getAttributeKey();
        Attribute old = attributeMap.get(attributeKey);
        if (old == null) {
            attributeList.add(attribute);
        } else if (AttributeUtils.isEqual(old, attribute)) {
            return false;
        } else {
            attributeList.set(attributeList.indexOf(old), attribute);
        }
        attributeMap.put(attributeKey, attribute);
        return true;
    }

    boolean removeAttribute(AttributeKey attributeKey) {
        Attribute old = attributeMap.remove(attributeKey);
        if (old == null) {
            return false;
        }
        attributeList.remove(old);
        return true;
    }

}
