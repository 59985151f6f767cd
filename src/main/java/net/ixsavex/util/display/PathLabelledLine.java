/*
 * A labelled line holding a path field and a browse button.
 */
package net.ixsavex.util.display;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Its inherited component is the panel, so the recursive setEnabled of LabelledLine also enables
 * or disables the text field and the browse button.
 */
public class PathLabelledLine extends LabelledLine {

    private JTextField textField;
    private JButton browseButton;

    PathLabelledLine(JLabel label, JPanel panel, JTextField textField, JButton browseButton) {
        super(label, panel);
        this.textField = textField;
        this.browseButton = browseButton;
    }

    public JTextField getJTextField() {
        return textField;
    }

    public JButton getBrowseButton() {
        return browseButton;
    }

}
