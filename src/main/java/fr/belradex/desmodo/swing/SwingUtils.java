/*
 * Swing helpers of the program: combo boxes and the browse button of a path line, which opens a
 * file chooser in the folder last used for that kind of file.
 */
package fr.belradex.desmodo.swing;

import fr.belradex.desmodo.conf.DesmodoConf;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JComboBox;
import javax.swing.JFileChooser;

import net.ixsavex.util.display.PathLabelledLine;

public class SwingUtils {

    private SwingUtils() {
    }

    public static JComboBox createComboBox(DesmodoConf desmodoConf, Object[] items) {
        JComboBox comboBox = new JComboBox(items);
        comboBox.setMaximumRowCount(12);
        return comboBox;
    }

    /**
     * The chosen file's path goes into the line's field; its folder is kept in the configuration
     * under the file type.
     */
    public static void addBrowseListener(final PathLabelledLine pathLabelledLine, final short fileType, final Window owner, final DesmodoConf desmodoConf) {
        pathLabelledLine.getBrowseButton().addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                String dirKey = "user.browse.dir." + fileType;
                JFileChooser fileChooser = new JFileChooser(desmodoConf.getFile(dirKey));
                if (fileChooser.showOpenDialog(owner) == JFileChooser.APPROVE_OPTION) {
                    File file = fileChooser.getSelectedFile();
                    pathLabelledLine.getJTextField().setText(file.getAbsolutePath());
                    desmodoConf.setFile(dirKey, file.getParentFile());
                }
            }

        });
    }

}
