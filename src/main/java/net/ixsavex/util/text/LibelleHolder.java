/*
 * Read access to libelles, at most one per language, by position or by language integer.
 */
package net.ixsavex.util.text;

public interface LibelleHolder {

    public int getLibelleCount();

    public Libelle getLibelleByIndex(int index);

    /**
     * Null when the holder has no libelle in that language.
     */
    public Libelle getLibelle(int langInteger);

}
