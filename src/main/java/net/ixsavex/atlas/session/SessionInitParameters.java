/*
 * Carries the four objects a Session initialiser needs, filled through setters after the
 * no-argument constructor. The setters accept any value, null included. checkParameters is where
 * the non-null rule is enforced, so callers create the object, call each setter, then validate
 * before handing it on.
 */
package net.ixsavex.atlas.session;

import net.ixsavex.atlas.AtlasEditor;
import net.ixsavex.atlas.wrapper.AtlasWrapper;
import net.ixsavex.util.net.URLHandler;

/**
 * Paramètre d'initialisation d'une Session.
 * <p>
 * Les paramètres <strong>atlasEditor</strong>, <strong>atlasWrapper</strong>, <strong>sessionConf</strong> et <strong>urlHandler</strong>
 * doivent être non nuls lors de l'instance, c'est à dire au moment de l'appel de l'initialiseur de la Session.
 * 
 */
public class SessionInitParameters {

    /**
     * No field has a default value; each stays null until its setter runs.
     */
    private AtlasEditor atlasEditor;
    private AtlasWrapper atlasWrapper;
    private SessionConf sessionConf;
    private URLHandler urlHandler;

    public SessionInitParameters() {
    }

    public AtlasEditor getAtlasEditor() {
        return atlasEditor;
    }

    public void setAtlasEditor(AtlasEditor atlasEditor) {
        this.atlasEditor = atlasEditor;
    }

    public SessionConf getSessionConf() {
        return sessionConf;
    }

    public void setSessionConf(SessionConf sessionConf) {
        this.sessionConf = sessionConf;
    }

    public AtlasWrapper getAtlasWrapper() {
        return atlasWrapper;
    }

    public void setAtlasWrapper(AtlasWrapper atlasWrapper) {
        this.atlasWrapper = atlasWrapper;
    }

    public URLHandler getURLHandler() {
        return urlHandler;
    }

    public void setURLHandler(URLHandler urlHandler) {
        this.urlHandler = urlHandler;
    }

    /**
     * Tests the fields in a fixed order (editor, wrapper, conf, URL handler) and throws on the
     * first null one, so when several are missing only the first is reported. It reads the fields
     * directly, not through the getters.
     */
    public static void checkParameters(SessionInitParameters sessionInitParameters) throws IllegalArgumentException {
        if (sessionInitParameters.atlasEditor == null) {
            throw new IllegalArgumentException("sessionInitParameters.getAtlasEditor() is null");
        }
        if (sessionInitParameters.atlasWrapper == null) {
            throw new IllegalArgumentException("sessionInitParameters.getAtlasWrapper() is null");
        }
        if (sessionInitParameters.sessionConf == null) {
            throw new IllegalArgumentException("sessionInitParameters.getSessionConf() is null");
        }
        if (sessionInitParameters.urlHandler == null) {
            throw new IllegalArgumentException("sessionInitParameters.getURLHandler() is null");
        }
    }
}
