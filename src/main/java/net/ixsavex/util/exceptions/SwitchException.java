/*
 * Thrown when a switch meets a value that it has no case for.
 */
package net.ixsavex.util.exceptions;

public class SwitchException extends RuntimeException {

    public SwitchException(String message) {
        super(message);
    }
}
