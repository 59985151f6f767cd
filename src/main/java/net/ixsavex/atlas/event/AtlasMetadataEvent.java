/*
 * Event whose source is the AtlasMetadata that changed.
 */
package net.ixsavex.atlas.event;

import java.util.EventObject;

import net.ixsavex.atlas.metadata.AtlasMetadata;

public class AtlasMetadataEvent extends EventObject {

    public AtlasMetadataEvent(AtlasMetadata atlasMetadata) {
        super(atlasMetadata);
    }

}
