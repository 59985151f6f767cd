/*
 * Modal dialog showing one message with an OK button.
 */
package net.ixsavex.util.display.dialogs;

import java.awt.BorderLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JTextArea;

public class MessageDialog extends JDialog {

    private String message;

    public MessageDialog(Window owner, String title, String message) {
        this(owner, title, message, null);
    }

    /**
     * When details are given, they follow the message after a blank line. ThrowableDialog uses
     * this to add the exception class name.
     */
    MessageDialog(Window owner, String title, String message, String details) {
        super(owner, title, ModalityType.APPLICATION_MODAL);
        // Only the message is kept for getMessage, without the details.
        this.message = message;
        JTextArea textArea = new JTextArea((details == null) ? message : message + "\n\n" + details);
        textArea.setEditable(false);
        textArea.setOpaque(false);
        textArea.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        getContentPane().add(textArea, BorderLayout.CENTER);
        JButton okButton = new JButton("OK");
        okButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                // Disposing closes the dialog, which lets the modal show call at the end of the
                // constructor return.
                dispose();
            }

        });
        getContentPane().add(DialogUtils.createButtonPanel(okButton), BorderLayout.SOUTH);
        // Pressing Enter triggers the OK button.
        getRootPane().setDefaultButton(okButton);
        // The dialog is modal and shown from inside the constructor, so "new MessageDialog(...)"
        // does not return until the user closes it.
        DialogUtils.show(this, owner);
    }

    public String getMessage() {
        return message;
    }

}
