/*
 * Told when a grille or a contexte of the structure is created, moved or removed.
 */
package net.ixsavex.atlas.event;

import java.util.EventListener;

import net.ixsavex.atlas.structure.Structure;

public interface StructureListener extends EventListener {

    public void structureChanged(Structure structure);

}
