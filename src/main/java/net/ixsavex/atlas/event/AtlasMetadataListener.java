/*
 * Told when the working languages of an atlas change.
 */
package net.ixsavex.atlas.event;

import java.util.EventListener;

public interface AtlasMetadataListener extends EventListener {

    public void workingLangIntegerListChanged(AtlasMetadataEvent event);

}
