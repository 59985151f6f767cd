/*
 * Modal dialog reporting an exception: the title, the exception's message and its class.
 */
package net.ixsavex.util.display.dialogs;

import java.awt.Window;

public class ThrowableDialog extends MessageDialog {

    public ThrowableDialog(Window owner, String title, Throwable throwable) {
        super(owner, title, String.valueOf(throwable.getMessage()), throwable.getClass().getName());
    }

}
