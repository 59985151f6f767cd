/*
 * A working session on one atlas: the editor, wrapper, configuration and URL handler of its
 * SessionInitParameters, checked non-null at construction.
 */
package net.ixsavex.atlas.session;

import net.ixsavex.atlas.Atlas;
import net.ixsavex.atlas.AtlasEditor;
import net.ixsavex.atlas.wrapper.AtlasWrapper;
import net.ixsavex.util.net.URLHandler;

/**
 * The four fields are set once in the constructor and never reassigned, so every getter returns
 * the same object for the life of the session.
 */
public class Session {

    private AtlasEditor atlasEditor;
    private AtlasWrapper atlasWrapper;
    private SessionConf sessionConf;
    private URLHandler urlHandler;

    public Session(SessionInitParameters sessionInitParameters) {
        // Runs before any getter is read from the parameters, so a rejected parameter set throws
        // before any field is assigned.
        SessionInitParameters.checkParameters(sessionInitParameters);
        this.atlasEditor = sessionInitParameters.getAtlasEditor();
        this.atlasWrapper = sessionInitParameters.getAtlasWrapper();
        this.sessionConf = sessionInitParameters.getSessionConf();
        this.urlHandler = sessionInitParameters.getURLHandler();
    }

    /**
     * Asks the editor on each call instead of keeping a separate atlas reference, so this atlas is
     * always the one the session's edits go to.
     */
    public Atlas getAtlas() {
        return atlasEditor.getAtlas();
    }

    public AtlasEditor getAtlasEditor() {
        return atlasEditor;
    }

    public AtlasWrapper getAtlasWrapper() {
        return atlasWrapper;
    }

    public SessionConf getSessionConf() {
        return sessionConf;
    }

    public URLHandler getURLHandler() {
        return urlHandler;
    }

}
