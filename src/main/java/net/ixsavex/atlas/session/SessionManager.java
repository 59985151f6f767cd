/*
 * Exposes the active session, the number of sessions, and registration of listeners to be told
 * when the active session changes.
 */
package net.ixsavex.atlas.session;

/**
 * Désigne un gestionnaire interne de Session.
 * 
 */
public interface SessionManager {

    public Session getActiveSession();

    public int getSessionCount();

    public void addSessionManagerListener(SessionManagerListener sessionManagerListener);

    public void removeSessionManagerListener(SessionManagerListener sessionManagerListener);

}
