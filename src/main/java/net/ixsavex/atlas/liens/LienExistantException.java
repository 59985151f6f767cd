/*
 * Checked exception for a lien that already joins the two descripteurs in the contexte.
 */
package net.ixsavex.atlas.liens;

public class LienExistantException extends Exception {

    public LienExistantException() {
    }
}
