/*
 * Base of the modal edit dialogs: a content panel above OK and Cancel buttons. A subclass builds
 * its content then calls showDialog, which returns once the dialog is closed; OK closes it only
 * when doOk returns true, and then isNotCancelled is true.
 */
package fr.belradex.desmodo.swing.editdialogs;

import fr.belradex.desmodo.conf.DesmodoConf;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.KeyStroke;

import net.ixsavex.atlas.TermeInAtlas;
import net.ixsavex.atlas.session.Session;
import net.ixsavex.atlas.session.SessionUtils;
import net.ixsavex.util.display.dialogs.DialogUtils;

abstract class EditDialog extends JDialog {

    final DesmodoConf desmodoConf;
    final Session session;
    private boolean notCancelled = false;

    EditDialog(Frame frame, DesmodoConf desmodoConf, Session session, String title) {
        super(frame, title, true);
        this.desmodoConf = desmodoConf;
        this.session = session;
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    }

    /**
     * The text of the key with {0}, {1}… replaced by the libelles of the terms.
     */
    static String format(DesmodoConf desmodoConf, Session session, String key, TermeInAtlas... termes) {
        String text = desmodoConf.locFenetre(key);
        for (int i = 0; i < termes.length; i++) {
            text = text.replace("{" + i + "}", SessionUtils.getLibelleString(session, termes[i]));
        }
        return text;
    }

    void showDialog(JComponent content) {
        content.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
        getContentPane().add(content, BorderLayout.CENTER);
        JButton okButton = new JButton(desmodoConf.locFenetre("dlg_ok"));
        okButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                if (doOk()) {
                    notCancelled = true;
                    dispose();
                }
            }

        });
        ActionListener cancelListener = new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                dispose();
            }

        };
        JButton cancelButton = new JButton(desmodoConf.locFenetre("dlg_cancel"));
        cancelButton.addActionListener(cancelListener);
        getRootPane().registerKeyboardAction(cancelListener, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
        getContentPane().add(DialogUtils.createButtonPanel(okButton, cancelButton), BorderLayout.SOUTH);
        getRootPane().setDefaultButton(okButton);
        DialogUtils.show(this, getOwner());
    }

    /**
     * Applies the dialog's choice; false keeps the dialog open.
     */
    abstract boolean doOk();

    public boolean isNotCancelled() {
        return notCancelled;
    }

}
