/*
 * Read-only indexed view of contextes, read by count and position.
 */
package net.ixsavex.atlas.structure;

/**
 * Ensemble ordonné de contextes.
 *
 */
public interface ContexteList {

    public int getContexteCount();

    public Contexte getContexte(int index);

}
