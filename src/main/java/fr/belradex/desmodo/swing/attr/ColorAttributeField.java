/*
 * Edits a colour-valued attribute as a line holding a text field plus a button whose icon paints
 * the chosen colour. addTo must run first, because it creates the text field, button and labelled
 * line that the other methods use. Each document edit runs checkChange, which fires a removed,
 * changed or error event to the superclass and recolours the text by change state. The colour
 * chooser writes its pick as hex into the field, so it goes through the same check path, and it
 * also updates currentColor for the icon.
 */
package fr.belradex.desmodo.swing.attr;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import net.ixsavex.util.attr.Attribute;
import net.ixsavex.util.attr.AttributeBuilder;
import net.ixsavex.util.attr.AttributeDef;
import net.ixsavex.util.attr.AttributeUtils;
import net.ixsavex.util.display.GridBagLayoutBuilder;
import net.ixsavex.util.display.LabelledLine;
import net.ixsavex.util.text.CleanedString;
import net.ixsavex.util.text.ColorUtils;

class ColorAttributeField extends AttributeField {

    private LabelledLine labelledLine;
    private JTextField textField;
    private JButton colorButton;
    private Color currentColor;

    /**
     * The widgets are built later, in addTo, not here.
     */
    ColorAttributeField(AttributeDef attributeDef) {
        super(attributeDef);
    }

    /**
     * labelledLine is null until addTo has run.
     */
    public void setEnabled(boolean enabled) {
        labelledLine.setEnabled(enabled);
    }

    public Component getFocusComponent() {
        return textField;
    }

    /**
     * The field starts with the start attribute's first value; a value that formatValue cannot
     * turn into a colour is shown in red and leaves currentColor null.
     */
    public void addTo(GridBagLayoutBuilder gridBagLayoutBuilder) {
        JPanel panel = new JPanel();
        String initValue = null;
        Attribute attribute = getStartAttribute();
        if (attribute != null) {
            initValue = attribute.getValue(0);
        }
        textField = new JTextField(initValue, 7);
        textField.setName(getFocusName());
        textField.getDocument().addDocumentListener(new TextListener());
        if (initValue != null) {
            Object obj = AttributeUtils.formatValue(initValue, "color");
            if (obj != null) {
                currentColor = (Color) obj;
            } else {
                textField.setForeground(Color.RED);
            }
        }
        panel.add(textField);
        colorButton = new JButton(new ColorIcon());
        colorButton.setMargin(new Insets(1, 1, 1, 1));
        colorButton.addActionListener(new ColorChooseAction());
        panel.add(colorButton);
        labelledLine = gridBagLayoutBuilder.addLabelledLine(getLabelText(), panel, false);
    }

    /**
     * Any state other than -1, 0 or 1 leaves the foreground as it was.
     */
    private void testState() {
        int state = getChangeState();
        // -1: error, 0: unchanged, 1: changed
        switch (state) {
            case -1:
                textField.setForeground(Color.RED);
                break;
            case 0:
                textField.setForeground(Color.BLACK);
                break;
            case 1:
                textField.setForeground(Color.BLUE);
                break;
        }
    }

    /**
     * Runs on every keystroke, so the superclass sees each intermediate text.
     */
    private void checkChange() {
        CleanedString value = CleanedString.newInstance(textField.getText());
        // Blank text counts as removing the attribute, and the method returns before testState, so
        // the text colour is not updated on this path.
        if (value == null) {
            fireAttributeRemoved();
            return;
        }
        Attribute newAttribute = AttributeBuilder.toAttribute(getAttributeKey(), value);
        // Typing a valid colour fires a change but does not update currentColor, so the button
        // icon keeps the last colour set at start or by the chooser.
        if (AttributeUtils.testAttribute(newAttribute, "color")) {
            fireAttributeChanged(newAttribute);
        } else {
            fireAttributeError();
        }
        testState();
    }


    /**
     * Fixed 24x16 icon; with no currentColor it paints nothing, so the button looks empty.
     */
    private class ColorIcon implements Icon {

        public int getIconHeight() {
            return 16;
        }

        public int getIconWidth() {
            return 24;
        }

        public void paintIcon(Component component, Graphics g, int x, int y) {
            if (currentColor != null) {
                g.setColor(currentColor);
                g.fillRect(x, y, 24, 16);
                g.setColor(Color.GRAY);
                // drawRect covers width+1 pixels, so 23x15 outlines exactly the 24x16 fill.
                g.drawRect(x, y, 23, 15);
            }
        }

    }

    private class ColorChooseAction implements ActionListener {

        /**
         * The dialog returns null on cancel, which keeps the current colour.
         */
        public void actionPerformed(ActionEvent evt) {
            Color newColor = JColorChooser.showDialog(textField, getDesmodoConf().locFenetre("dlg_grille_color_title"), currentColor);
            if (newColor != null) {
                currentColor = newColor;
                // setText triggers TextListener, so the chosen colour is validated and fired like
                // typed text.
                textField.setText(ColorUtils.toHexFormat(currentColor));
                colorButton.repaint();
            }
        }

    }

    private class TextListener implements DocumentListener {

        public void changedUpdate(DocumentEvent evt) {
            checkChange();
        }

        public void insertUpdate(DocumentEvent evt) {
            checkChange();
        }

        public void removeUpdate(DocumentEvent evt) {
            checkChange();
        }

    }

}
