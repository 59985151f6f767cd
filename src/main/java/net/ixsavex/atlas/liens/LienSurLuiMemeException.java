/*
 * Checked exception for a lien from a descripteur to itself.
 */
package net.ixsavex.atlas.liens;

public class LienSurLuiMemeException extends Exception {

    public LienSurLuiMemeException() {
    }
}
