/*
 * Callback for a change of active session; the event only names the manager, so the listener reads
 * the new session from it.
 */
package net.ixsavex.atlas.session;

import java.util.EventListener;

/**
 * Interface qui permet d'écouter un SessionManager afin d'être informé d'un changement de session active 
 * 
 */
public interface SessionManagerListener extends EventListener {

    public void activeSessionChanged(SessionManagerEvent sessionManagerEvent);

}
