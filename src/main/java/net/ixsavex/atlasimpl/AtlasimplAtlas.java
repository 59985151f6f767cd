/*
 * An atlas held in memory. It owns the one TermeDomainEditor that gives every code of the atlas
 * (under a private owner token), the structure, descripteurs, liens and metadata, and the
 * listeners. Writing goes through the inner AtlasEditor: attributes and libelles of any live term
 * of the atlas, and compound events, which may nest; the outermost end is the one announced.
 */
package net.ixsavex.atlasimpl;

import java.util.ConcurrentModificationException;
import java.util.EventObject;
import java.util.concurrent.CopyOnWriteArrayList;

import net.ixsavex.atlas.Atlas;
import net.ixsavex.atlas.AtlasEditor;
import net.ixsavex.atlas.TermeInAtlas;
import net.ixsavex.atlas.descripteurs.Descripteurs;
import net.ixsavex.atlas.descripteurs.DescripteursEditor;
import net.ixsavex.atlas.event.AttributeListener;
import net.ixsavex.atlas.event.CompoundAtlasEventListener;
import net.ixsavex.atlas.event.LibelleListener;
import net.ixsavex.atlas.liens.Liens;
import net.ixsavex.atlas.liens.LiensEditor;
import net.ixsavex.atlas.metadata.AtlasMetadata;
import net.ixsavex.atlas.metadata.AtlasMetadataEditor;
import net.ixsavex.atlas.structure.Structure;
import net.ixsavex.atlas.structure.StructureEditor;
import net.ixsavex.util.attr.Attribute;
import net.ixsavex.util.attr.AttributeHolder;
import net.ixsavex.util.attr.AttributeKey;
import net.ixsavex.util.text.Libelle;
import net.ixsavex.util.text.LibelleHolder;
import net.ixsavex.util.text.terme.IllegalCodeException;
import net.ixsavex.util.text.terme.IllegalOwnerException;
import net.ixsavex.util.text.terme.TermeDomain;
import net.ixsavex.util.text.terme.TermeDomainEditor;

/**
 * Package-private; outside code reaches it through the Atlas interface and gets its editor through
 * getAtlasEditor. The listener lists are CopyOnWriteArrayList, so a listener may add or remove
 * listeners while being notified; the running loop keeps seeing the list as it was when iteration
 * began.
 */
class AtlasimplAtlas implements Atlas {

    /**
     * Never passed out. Metadata receives the TermeDomainEditor but not this token, so only the
     * methods of this class present it when taking codes or setting and removing terms.
     */
    private final Object owner = new Object();
    private final TermeDomainEditor termeDomainEditor = new TermeDomainEditor();
    private final CopyOnWriteArrayList<CompoundAtlasEventListener> compoundListeners = new CopyOnWriteArrayList<CompoundAtlasEventListener>();
    private final CopyOnWriteArrayList<AttributeListener> attributeListeners = new CopyOnWriteArrayList<AttributeListener>();
    private final CopyOnWriteArrayList<LibelleListener> libelleListeners = new CopyOnWriteArrayList<LibelleListener>();
    /**
     * The parts are assigned in the constructor in the order below, each receiving this atlas. A
     * part's constructor that read a later part through a getter would get null, because that
     * final field is not yet assigned.
     */
    private final AtlasimplStructure structure;
    private final AtlasimplDescripteurs descripteurs;
    private final AtlasimplLiens liens;
    private final AtlasimplAtlasMetadata metadata;
    /**
     * A single editor per atlas. Every session over this atlas therefore shares one compound
     * depth.
     */
    private final Editor editor = new Editor();
    /**
     * Counts the compound events still open, with 0 meaning none. The two fields below hold the
     * outermost start's source and code while the depth is above 0, and are null otherwise.
     */
    private int compoundDepth = 0;
    private Object compoundSource;
    private String compoundCode;

    AtlasimplAtlas() {
        structure = new AtlasimplStructure(this);
        descripteurs = new AtlasimplDescripteurs(this);
        liens = new AtlasimplLiens(this);
        metadata = new AtlasimplAtlasMetadata(this, termeDomainEditor);
    }

    @Override
    public Structure getStructure() {
        return structure;
    }

    @Override
    public Liens getLiens() {
        return liens;
    }

    @Override
    public AtlasMetadata getAtlasMetadata() {
        return metadata;
    }

    @Override
    public Descripteurs getDescripteurs() {
        return descripteurs;
    }

    @Override
    public TermeDomain getTermeDomain() {
        return termeDomainEditor.getTermeDomain();
    }

    @Override
    public void addCompoundAtlasEventListener(CompoundAtlasEventListener listener) {
        // addIfAbsent registers a listener once even when it is added twice, so it is notified
        // once per event and a single remove drops it.
        compoundListeners.addIfAbsent(listener);
    }

    @Override
    public void removeCompoundAtlasEventListener(CompoundAtlasEventListener listener) {
        compoundListeners.remove(listener);
    }

    @Override
    public void addAttributeListener(AttributeListener listener) {
        attributeListeners.addIfAbsent(listener);
    }

    @Override
    public void removeAttributeListener(AttributeListener listener) {
        attributeListeners.remove(listener);
    }

    @Override
    public void addLibelleListener(LibelleListener listener) {
        libelleListeners.addIfAbsent(listener);
    }

    @Override
    public void removeLibelleListener(LibelleListener listener) {
        libelleListeners.remove(listener);
    }

    AtlasEditor getAtlasEditor() {
        return editor;
    }

    AtlasimplStructure getAtlasimplStructure() {
        return structure;
    }

    AtlasimplDescripteurs getAtlasimplDescripteurs() {
        return descripteurs;
    }

    AtlasimplLiens getAtlasimplLiens() {
        return liens;
    }

    /**
     * Reserves the next code of the atlas's term domain.
     */
    int newCode() {
        // Codes are handed out only through this method, under the owner token.
        return termeDomainEditor.getNewCode(owner);
    }

    /**
     * Registers the term under the code newCode gave it.
     */
    void putTerme(AtlasimplTermeInAtlas terme) {
        try {
            // The code must be one that newCode handed out. A refusal means an internal rule was
            // broken, so it surfaces as an unchecked IllegalStateException instead of a checked
            // exception.
            termeDomainEditor.setTerme(terme.getCode(), terme, owner);
        } catch (IllegalCodeException | IllegalOwnerException e) {
            throw new IllegalStateException(e);
        }
    }

    void removeTerme(AtlasimplTermeInAtlas terme) {
        try {
            // After removal, isLive returns false for the term, so the editor's attribute and
            // libelle methods reject it.
            termeDomainEditor.removeTerme(terme.getCode(), owner);
        } catch (IllegalCodeException | IllegalOwnerException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * True when the term is registered in this atlas under its code (so not removed).
     */
    boolean isLive(Object terme) {
        if (!(terme instanceof TermeInAtlas)) {
            return false;
        }
        try {
            // Uses identity (==), not equals. A different object with the same code, such as a
            // term of another atlas, is not live here.
            return getTermeDomain().getTermeByCode(((TermeInAtlas) terme).getCode()) == terme;
        } catch (IllegalCodeException ice) {
            return false;
        }
    }

    /**
     * The term as an implementation term, or IllegalArgumentException when it is not a live term
     * of this atlas.
     */
    AtlasimplTermeInAtlas checkTerme(Object terme) {
        // A live term that is not an AtlasimplTermeInAtlas fails too, so the cast below is reached
        // only by this implementation's registered terms.
        if ((!isLive(terme)) || (!(terme instanceof AtlasimplTermeInAtlas))) {
            throw new IllegalArgumentException("not a term of this atlas: " + terme);
        }
        return (AtlasimplTermeInAtlas) terme;
    }


    /**
     * An inner class that reads and writes the atlas's compound fields and listener lists
     * directly.
     */
    private class Editor implements AtlasEditor {

        @Override
        public LiensEditor getLiensEditor() {
            return liens.getLiensEditor();
        }

        @Override
        public DescripteursEditor getDescripteursEditor() {
            return descripteurs.getDescripteursEditor();
        }

        @Override
        public StructureEditor getStructureEditor() {
            return structure.getStructureEditor();
        }

        @Override
        public AtlasMetadataEditor getAtlasMetaDataEditor() {
            return metadata.getAtlasMetadataEditor();
        }

        @Override
        public Atlas getAtlas() {
            return AtlasimplAtlas.this;
        }

        @Override
        public void startCompoundEvent(Object source, String code) throws ConcurrentModificationException {
            // Only the outermost start records its source and code; inner starts only deepen the
            // count. For example, reaffectation with one moveLien takes the depth to 1, 2, 1, 0,
            // and listeners hear once, with "reaffectation".
            if (compoundDepth == 0) {
                compoundSource = source;
                compoundCode = code;
            }
            compoundDepth++;
        }

        /**
         * The end of the outermost pair tells the listeners, with the source and code of its
         * start; an end without start throws IllegalStateException.
         */
        @Override
        public void endCompoundEvent(Object source, String code) {
            if (compoundDepth == 0) {
                throw new IllegalStateException("endCompoundEvent without startCompoundEvent");
            }
            compoundDepth--;
            if (compoundDepth == 0) {
                // The values are copied and cleared before notifying, so a listener that starts a
                // new compound event starts clean instead of overwriting the values being
                // announced.
                Object endSource = compoundSource;
                String endCode = compoundCode;
                compoundSource = null;
                compoundCode = null;
                for (CompoundAtlasEventListener listener : compoundListeners) {
                    listener.compoundEventEnded(endSource, endCode);
                }
            }
        }

        @Override
        public void insertExternalEvent(EventObject event) {
            // Passed straight to the compound listeners, even while a compound event is open; the
            // depth is not touched.
            for (CompoundAtlasEventListener listener : compoundListeners) {
                listener.externalEventInserted(event);
            }
        }

        @Override
        public boolean putAttribute(AttributeHolder attributeHolder, Attribute attribute) {
            boolean done;
            // Metadata is matched by identity and handled without checkTerme. Any other holder
            // must be a live term of this atlas, or IllegalArgumentException is thrown before
            // anything changes.
            if (attributeHolder == metadata) {
                done = metadata.putAttribute(attribute);
            } else {
                done = checkTerme(attributeHolder).putAttribute(attribute);
            }
            // When the holder returns false, no listener is told.
            if (done) {
                fireAttributeChanged(attributeHolder, attribute.getAttributeKey());
            }
            return done;
        }

        @Override
        public boolean removeAttribute(AttributeHolder attributeHolder, AttributeKey attributeKey) {
            boolean done;
            if (attributeHolder == metadata) {
                done = metadata.removeAttribute(attributeKey);
            } else {
                done = checkTerme(attributeHolder).removeAttribute(attributeKey);
            }
            if (done) {
                fireAttributeChanged(attributeHolder, attributeKey);
            }
            return done;
        }

        @Override
        public boolean putLibelle(LibelleHolder libelleHolder, Libelle libelle) {
            // Unlike attributes, there is no metadata branch here: every holder goes through
            // checkTerme.
            boolean done = checkTerme(libelleHolder).putLibelle(libelle);
            if (done) {
                fireLibelleChanged(libelleHolder, libelle.getLangInteger());
            }
            return done;
        }

        @Override
        public boolean removeLibelle(LibelleHolder libelleHolder, int langInteger) {
            boolean done = checkTerme(libelleHolder).removeLibelle(langInteger);
            if (done) {
                fireLibelleChanged(libelleHolder, langInteger);
            }
            return done;
        }

        /**
         * Attribute and libelle events fire at once, during any open compound event, not deferred
         * to its end.
         */
        private void fireAttributeChanged(AttributeHolder attributeHolder, AttributeKey attributeKey) {
            for (AttributeListener listener : attributeListeners) {
                listener.attributeChanged(attributeHolder, attributeKey);
            }
        }

        private void fireLibelleChanged(LibelleHolder libelleHolder, int langInteger) {
            for (LibelleListener listener : libelleListeners) {
                listener.libelleChanged(libelleHolder, langInteger);
            }
        }

    }

}
