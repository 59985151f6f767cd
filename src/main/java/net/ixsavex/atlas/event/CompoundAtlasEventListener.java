/*
 * Told when a compound event of the atlas editor ends, with the source and code given at its
 * start, and of the outside events inserted into the editor.
 */
package net.ixsavex.atlas.event;

import java.util.EventListener;
import java.util.EventObject;

public interface CompoundAtlasEventListener extends EventListener {

    public void compoundEventEnded(Object source, String code);

    public void externalEventInserted(EventObject event);

}
