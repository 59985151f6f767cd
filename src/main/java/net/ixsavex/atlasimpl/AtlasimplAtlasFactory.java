/*
 * Factory of in-memory atlases, found by its class name: each call gives the editor of a new empty
 * atlas.
 */
package net.ixsavex.atlasimpl;

import net.ixsavex.atlas.AtlasEditor;
import net.ixsavex.atlas.AtlasFactory;

public class AtlasimplAtlasFactory implements AtlasFactory {

    public AtlasimplAtlasFactory() {
    }

    @Override
    public AtlasEditor newAtlasEditor() {
        return new AtlasimplAtlas().getAtlasEditor();
    }

}
