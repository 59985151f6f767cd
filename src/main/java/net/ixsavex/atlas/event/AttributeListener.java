/*
 * Told when an attribute of a holder is put or removed.
 */
package net.ixsavex.atlas.event;

import java.util.EventListener;

import net.ixsavex.util.attr.AttributeHolder;
import net.ixsavex.util.attr.AttributeKey;

public interface AttributeListener extends EventListener {

    public void attributeChanged(AttributeHolder attributeHolder, AttributeKey attributeKey);

}
