/*
 * Declares write access to an atlas. It hands out editors for liens, descripteurs, structure and
 * metadata, and returns the edited Atlas. It also puts and removes attributes and libelles on any
 * holder, with each of these returning a boolean. Compound events are bracketed by a start and an
 * end call, and outside events can be inserted.
 */
package net.ixsavex.atlas;

import java.util.ConcurrentModificationException;
import java.util.EventObject;

import net.ixsavex.atlas.descripteurs.DescripteursEditor;
import net.ixsavex.atlas.liens.LiensEditor;
import net.ixsavex.atlas.metadata.AtlasMetadataEditor;
import net.ixsavex.atlas.structure.StructureEditor;
import net.ixsavex.util.attr.Attribute;
import net.ixsavex.util.attr.AttributeHolder;
import net.ixsavex.util.attr.AttributeKey;
import net.ixsavex.util.text.Libelle;
import net.ixsavex.util.text.LibelleHolder;

public interface AtlasEditor {

    public LiensEditor getLiensEditor();

    public DescripteursEditor getDescripteursEditor();

    public StructureEditor getStructureEditor();

    public AtlasMetadataEditor getAtlasMetaDataEditor();

    public Atlas getAtlas();

    /**
     * Declared to throw ConcurrentModificationException; pairs with endCompoundEvent, which takes
     * the same source and code arguments.
     */
    public void startCompoundEvent(Object source, String code) throws ConcurrentModificationException;

    public void endCompoundEvent(Object source, String code);

    public void insertExternalEvent(EventObject event);

    public boolean putAttribute(AttributeHolder attributeHolder, Attribute attribute);

    public boolean removeAttribute(AttributeHolder attributeHolder, AttributeKey attributeKey);

    public boolean putLibelle(LibelleHolder libelleHolder, Libelle libelle);

    public boolean removeLibelle(LibelleHolder libelleHolder, int langInteger);

}
