/*
 * Declares read access to an atlas. It offers getters for its structure, liens, metadata,
 * descripteurs and term domain, plus add and remove pairs for three listener kinds: compound
 * events, attributes and libelles. It declares no mutating methods. AtlasEditor, whose getAtlas
 * returns an Atlas, carries the attribute and libelle setters.
 */
package net.ixsavex.atlas;

import net.ixsavex.atlas.descripteurs.Descripteurs;
import net.ixsavex.atlas.event.AttributeListener;
import net.ixsavex.atlas.event.CompoundAtlasEventListener;
import net.ixsavex.atlas.event.LibelleListener;
import net.ixsavex.atlas.liens.Liens;
import net.ixsavex.atlas.metadata.AtlasMetadata;
import net.ixsavex.atlas.structure.Structure;
import net.ixsavex.util.text.terme.TermeDomain;

public interface Atlas {

    public Structure getStructure();

    public Liens getLiens();

    public AtlasMetadata getAtlasMetadata();

    public Descripteurs getDescripteurs();

    public TermeDomain getTermeDomain();

    public void addCompoundAtlasEventListener(CompoundAtlasEventListener listener);

    public void removeCompoundAtlasEventListener(CompoundAtlasEventListener listener);

    public void addAttributeListener(AttributeListener listener);

    public void removeAttributeListener(AttributeListener listener);

    public void addLibelleListener(LibelleListener listener);

    public void removeLibelleListener(LibelleListener listener);

}
