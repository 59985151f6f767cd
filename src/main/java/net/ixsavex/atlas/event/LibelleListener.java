/*
 * Told when the libelle of a holder in one language is put or removed.
 */
package net.ixsavex.atlas.event;

import java.util.EventListener;

import net.ixsavex.util.text.LibelleHolder;

public interface LibelleListener extends EventListener {

    public void libelleChanged(LibelleHolder libelleHolder, int langInteger);

}
