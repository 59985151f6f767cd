/*
 * Builds a SessionSource by loading an AtlasFactory class by name and instantiating it
 * reflectively, then pairing the AtlasEditor it creates with a fresh SessionConf.
 */
package net.ixsavex.atlas.session;

import net.ixsavex.atlas.AtlasEditor;
import net.ixsavex.atlas.AtlasFactory;

/**
 * Méthodes utiles pour le package Session.
 * 
 */
public class SessionSourceUtils {

    private SessionSourceUtils() {
    }

    /**
     * A class that loads but is not an AtlasFactory fails at the cast with ClassCastException.
     */
    public static SessionSource buildSessionSource(String atlasFactoryClassName) throws ClassNotFoundException, InstantiationException, IllegalAccessException {
        Class<?> atlasFactoryClass = Class.forName(atlasFactoryClassName);
        AtlasFactory atlasFactory = (AtlasFactory) atlasFactoryClass.newInstance();
        AtlasEditor atlasEditor = atlasFactory.newAtlasEditor();
        return new DefaultSessionSource(atlasEditor, new SessionConf());
    }

}
