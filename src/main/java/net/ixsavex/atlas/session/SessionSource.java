/*
 * Supplies the configuration, atlas and atlas editor from which every session is started.
 */
package net.ixsavex.atlas.session;

import net.ixsavex.atlas.Atlas;
import net.ixsavex.atlas.AtlasEditor;

/**
 * L'objet à partir duquel toutes les Session sont initialisées.
 *
 */
public interface SessionSource {

    SessionConf getSessionConf();

    Atlas getAtlas();

    AtlasEditor getAtlasEditor();

}
