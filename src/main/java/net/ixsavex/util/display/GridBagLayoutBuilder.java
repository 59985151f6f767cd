/*
 * Fills a container line by line with a GridBagLayout: labelled lines (label at the left,
 * component at the right), full-width lines and vertical glue.
 */
package net.ixsavex.util.display;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Every add method places its cells on the current row and then advances it, so lines stack top to
 * bottom in call order. The constructor replaces any layout the container had.
 */
public class GridBagLayoutBuilder {

    private Container container;
    private int row = 0;

    public GridBagLayoutBuilder(Container container) {
        this.container = container;
        container.setLayout(new GridBagLayout());
    }

    public Container getContainer() {
        return container;
    }

    /**
     * With expand true, the component takes the extra height of the container.
     */
    public LabelledLine addLabelledLine(String labelText, Component component, boolean expand) {
        JLabel label = new JLabel(labelText);
        // The label column keeps weightx 0, so all extra width goes to column 1.
        GridBagConstraints gbc = getConstraints(0, 0.0);
        gbc.anchor = GridBagConstraints.LINE_START;
        container.add(label, gbc);
        // With expand true the component gets weighty 1.0 and fills both ways. Otherwise it keeps
        // weighty 0 and stretches only horizontally.
        gbc = getConstraints(1, expand ? 1.0 : 0.0);
        gbc.fill = expand ? GridBagConstraints.BOTH : GridBagConstraints.HORIZONTAL;
        gbc.weightx = 1.0;
        container.add(component, gbc);
        row++;
        return new LabelledLine(label, component);
    }

    public PathLabelledLine addPathLabelledLine(String labelText, String path, String browseText) {
        // The text field sits in the centre and takes the extra width, while the browse button
        // keeps its preferred size at the east, 3 pixels away.
        JPanel panel = new JPanel(new java.awt.BorderLayout(3, 0));
        JTextField textField = new JTextField(path, 30);
        JButton browseButton = new JButton(browseText);
        panel.add(textField, java.awt.BorderLayout.CENTER);
        panel.add(browseButton, java.awt.BorderLayout.EAST);
        LabelledLine line = addLabelledLine(labelText, panel, false);
        return new PathLabelledLine(line.getLabel(), panel, textField, browseButton);
    }

    public void addFullLine(Component component, double weighty) {
        GridBagConstraints gbc = getConstraints(0, weighty);
        // A span of 2 covers both the label and the component columns.
        gbc.gridwidth = 2;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        container.add(component, gbc);
        row++;
    }

    public void addGlue(double weighty) {
        // Added last with a positive weight, the glue takes the leftover height and pushes the
        // earlier lines to the top.
        addFullLine(Box.createVerticalGlue(), weighty);
    }

    private GridBagConstraints getConstraints(int x, double weighty) {
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = x;
        gbc.gridy = row;
        gbc.weighty = weighty;
        // Leaves 3 pixels above and below and 5 pixels left and right around every cell.
        gbc.insets = new Insets(3, 5, 3, 5);
        return gbc;
    }

}
