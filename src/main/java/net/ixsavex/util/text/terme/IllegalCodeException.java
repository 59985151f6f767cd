/*
 * Checked exception for a code below 1, or one that was not reserved for the term set on it.
 */
package net.ixsavex.util.text.terme;

public class IllegalCodeException extends Exception {

    private int code;

    public IllegalCodeException(int code) {
        super("illegal code: " + code);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
