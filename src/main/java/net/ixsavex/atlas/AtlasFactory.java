/*
 * Single factory method returning a new AtlasEditor.
 */
package net.ixsavex.atlas;

public interface AtlasFactory {

    public AtlasEditor newAtlasEditor();

}
