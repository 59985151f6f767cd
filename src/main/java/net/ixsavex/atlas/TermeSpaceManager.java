/*
 * Converts an Iddesc into its String form.
 */
package net.ixsavex.atlas;

import net.ixsavex.atlas.descripteurs.Iddesc;

public interface TermeSpaceManager {

    public String toString(Iddesc iddesc);
    
}
