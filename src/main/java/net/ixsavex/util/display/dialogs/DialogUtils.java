/*
 * Helpers shared by the dialogs: the path line, the row of buttons and the opening of a modal
 * dialog in the middle of its owner.
 */
package net.ixsavex.util.display.dialogs;

import java.awt.FlowLayout;
import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

import net.ixsavex.util.display.GridBagLayoutBuilder;
import net.ixsavex.util.display.PathLabelledLine;

public class DialogUtils {

    private DialogUtils() {
    }

    public static PathLabelledLine addPathLabelledLine(GridBagLayoutBuilder gridBagLayoutBuilder, String labelText, String path) {
        return gridBagLayoutBuilder.addPathLabelledLine(labelText, path, "…");
    }

    public static JPanel createButtonPanel(JButton... buttons) {
        JPanel panel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        for (JButton button : buttons) {
            panel.add(button);
        }
        return panel;
    }

    /**
     * Packs the dialog, centres it on its owner and shows it; a modal dialog returns once closed.
     */
    public static void show(JDialog dialog, Window owner) {
        dialog.pack();
        dialog.setLocationRelativeTo(owner);
        dialog.setVisible(true);
    }

}
