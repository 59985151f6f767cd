/*
 * A lien that belongs to the atlas itself, as opposed to one derived for display.
 */
package net.ixsavex.atlas.liens;

public interface LienNaturel extends Lien {
}
