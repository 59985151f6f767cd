/*
 * Event whose source is the SessionManager that fired it; it carries no other data beyond that
 * source.
 */
package net.ixsavex.atlas.session;

import java.util.EventObject;

/**
 * Désigne un événement associé à un SessionManager, déclenché à partir du SessionManager
 */
public class SessionManagerEvent extends EventObject {

    public SessionManagerEvent(SessionManager sessionManager) {
        super(sessionManager);
    }

}
