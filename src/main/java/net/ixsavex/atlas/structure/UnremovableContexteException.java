/*
 * Checked exception with no message or fields; only its type carries meaning.
 */
package net.ixsavex.atlas.structure;

public class UnremovableContexteException extends Exception {
    public UnremovableContexteException() {
    }
}
