/*
 * Checked exception for an idctxt already in use; it keeps the identifier and builds its message
 * from it.
 */
package net.ixsavex.atlas.structure;

public class ExistingIdctxtException extends Exception {

    private String idctxt;

    public ExistingIdctxtException(String idctxt) {
        super("contexte with idctxt=" + idctxt + " already exists");
        this.idctxt = idctxt;
    }

    public String getIdctxt() {
        return idctxt;
    }
}
