/*
 * Base of the export dialogs: the choice between the current navigation unit ("unique") and
 * every visited unit ("balayage"), the lines a subclass adds, and the export and cancel buttons.
 * The export button is enabled by the subclass's enablingTest; the choice is saved in the
 * configuration at each export.
 */
package fr.belradex.desmodo.swing.exportdialogs;

import fr.belradex.desmodo.conf.DesmodoConf;
import fr.belradex.desmodo.conf.DesmodoConfKeys;
import fr.belradex.desmodo.main.MainFrame;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import net.ixsavex.atlas.session.Navigation;
import net.ixsavex.atlas.session.NavigationUnit;
import net.ixsavex.util.display.GridBagLayoutBuilder;
import net.ixsavex.util.display.dialogs.DialogUtils;

/**
 * Builds a modal or modeless dialog around one abstract export. The constructor lays out the
 * choice row, lets the subclass add its own lines through the shared gridBagLayoutBuilder in
 * addComponents, sets the export button from enablingTest, then packs the dialog and centres it on
 * the main frame. Because addComponents and enablingTest run inside this constructor, they run
 * before the subclass's own field initialisers and constructor body. Pressing export stores the
 * choice, hands either the current unit or the whole visited list to the subclass, then closes the
 * dialog.
 */
public abstract class ExportDialog extends JDialog {

    protected DesmodoConf desmodoConf;
    protected GridBagLayoutBuilder gridBagLayoutBuilder;
    private MainFrame mainFrame;
    private Navigation navigation;
    /**
     * Kept as a field because export reads its selection; the unique button stays local, since the
     * button group makes it the opposite choice.
     */
    private JRadioButton balayageButton;
    private JButton exportButton;

    /**
     * exportType is the saved choice, "balayage" or anything else for "unique". The dialog is
     * built but not shown.
     */
    public ExportDialog(MainFrame mainFrame, DesmodoConf desmodoConf, String titleKey, Navigation navigation, String exportType, boolean modal) {
        super(mainFrame, desmodoConf.locFenetre(titleKey), modal);
        this.mainFrame = mainFrame;
        this.desmodoConf = desmodoConf;
        this.navigation = navigation;
        JPanel panel = new JPanel();
        gridBagLayoutBuilder = new GridBagLayoutBuilder(panel);
        // Any exportType other than "balayage", null included, selects unique: for null,
        // "balayage".equals(null) is false, so uniqueButton starts selected and balayageButton
        // does not.
        JRadioButton uniqueButton = new JRadioButton(desmodoConf.locFenetre("dlg_export_unique"), !"balayage".equals(exportType));
        balayageButton = new JRadioButton(desmodoConf.locFenetre("dlg_export_balayage"), "balayage".equals(exportType));
        ButtonGroup buttonGroup = new ButtonGroup();
        buttonGroup.add(uniqueButton);
        buttonGroup.add(balayageButton);
        JPanel typePanel = new JPanel();
        typePanel.add(uniqueButton);
        typePanel.add(balayageButton);
        gridBagLayoutBuilder.addLabelledLine(desmodoConf.locFenetre("dlg_export_type"), typePanel, false);
        exportButton = new JButton(desmodoConf.locFenetre("dlg_export_ok"));
        exportButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                export();
            }

        });
        JButton cancelButton = new JButton(desmodoConf.locFenetre("dlg_cancel"));
        cancelButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                dispose();
            }

        });
        // addComponents must come before exportButtonEnabling so that enablingTest sees the
        // subclass's lines, and before pack so that the size includes them.
        addComponents();
        exportButtonEnabling();
        getContentPane().add(panel, BorderLayout.CENTER);
        getContentPane().add(DialogUtils.createButtonPanel(exportButton, cancelButton), BorderLayout.SOUTH);
        pack();
        setLocationRelativeTo(mainFrame);
    }

    protected abstract boolean enablingTest();

    protected abstract void uniqueExport(NavigationUnit navigationUnit);

    protected abstract void balayageExport(List<NavigationUnit> list);

    protected abstract void addComponents();

    public MainFrame getMainFrame() {
        return mainFrame;
    }

    public Navigation getNavigation() {
        return navigation;
    }

    /**
     * The button state is set only here, so a subclass calls this again whenever an input read by
     * enablingTest changes; otherwise the button keeps its old state.
     */
    protected void exportButtonEnabling() {
        exportButton.setEnabled(enablingTest());
    }

    private void export() {
        boolean balayage = balayageButton.isSelected();
        // The choice is stored before the export runs; if the subclass export throws, dispose is
        // not reached and the dialog stays open.
        desmodoConf.setString(DesmodoConfKeys.XMLEXPORT_TYPE_KEY, balayage ? "balayage" : "unique");
        if (balayage) {
            balayageExport(navigation.getNavigationUnitList());
        } else {
            uniqueExport(navigation.getCurrentNavigationUnit());
        }
        dispose();
    }

}
