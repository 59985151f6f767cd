/*
 * SessionSource over an atlas editor and a configuration given at construction.
 */
package net.ixsavex.atlas.session;

import net.ixsavex.atlas.Atlas;
import net.ixsavex.atlas.AtlasEditor;

/**
 * Stores the editor and configuration as given, without checks, and returns them unchanged;
 * getAtlas asks the editor on each call instead of keeping an atlas of its own, so it reflects the
 * editor's current answer.
 */
public class DefaultSessionSource implements SessionSource {

    private AtlasEditor atlasEditor;
    private SessionConf sessionConf;

    public DefaultSessionSource(AtlasEditor atlasEditor, SessionConf sessionConf) {
        this.atlasEditor = atlasEditor;
        this.sessionConf = sessionConf;
    }

    public SessionConf getSessionConf() {
        return sessionConf;
    }

    public Atlas getAtlas() {
        return atlasEditor.getAtlas();
    }

    public AtlasEditor getAtlasEditor() {
        return atlasEditor;
    }

}
