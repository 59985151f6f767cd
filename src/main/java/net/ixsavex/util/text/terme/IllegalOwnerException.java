/*
 * Checked exception for a term set or removed by another owner than the one that reserved its
 * code.
 */
package net.ixsavex.util.text.terme;

public class IllegalOwnerException extends Exception {

    public IllegalOwnerException(int code) {
        super("wrong owner for code: " + code);
    }
}
