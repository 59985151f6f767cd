/*
 * A label and the component it names, on one line of a form; they are enabled together.
 */
package net.ixsavex.util.display;

import java.awt.Component;

import javax.swing.JLabel;

public class LabelledLine {

    private JLabel label;
    private Component component;

    LabelledLine(JLabel label, Component component) {
        this.label = label;
        this.component = component;
    }

    public JLabel getLabel() {
        return label;
    }

    public Component getComponent() {
        return component;
    }

    public void setEnabled(boolean enabled) {
        label.setEnabled(enabled);
        setEnabled(component, enabled);
    }

    /**
     * The recursion also reaches nested children, such as the field and button inside a path
     * line's panel. Calling setEnabled on the container alone would leave those children
     * unchanged.
     */
    private static void setEnabled(Component component, boolean enabled) {
        component.setEnabled(enabled);
        if (component instanceof java.awt.Container) {
            for (Component child : ((java.awt.Container) component).getComponents()) {
                setEnabled(child, enabled);
            }
        }
    }

}
