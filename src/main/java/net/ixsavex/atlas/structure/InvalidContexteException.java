/*
 * Checked exception with an optional message and no other data.
 */
package net.ixsavex.atlas.structure;

public class InvalidContexteException extends Exception {

    public InvalidContexteException() {
    }

    public InvalidContexteException(String msg) {
        super(msg);
    }
}
