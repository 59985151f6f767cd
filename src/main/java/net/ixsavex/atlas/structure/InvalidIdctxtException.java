/*
 * Checked exception that stores only the integer check code it was built with.
 */
package net.ixsavex.atlas.structure;

public class InvalidIdctxtException extends Exception {

    private int checkCode;

    public InvalidIdctxtException(int checkCode) {
        this.checkCode = checkCode;
    }

    public int getCheckCode() {
        return checkCode;
    }
}
