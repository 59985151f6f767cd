/*
 * The main window: the map in a scroll pane, a toolbar with navigation mode and each write mode,
 * a famille palette whose selected famille is the active one of modes 5 and 6, and a menu with
 * the XML export. loadURL shows a written file in a viewer window.
 */
package fr.belradex.desmodo.main;

import fr.belradex.desmodo.cartes.CartePanel;
import fr.belradex.desmodo.cartes.mousemodel.writemode.WriteMode;
import fr.belradex.desmodo.conf.DesmodoConf;
import fr.belradex.desmodo.swing.exportdialogs.XmlExportDialog;
import fr.belradex.desmodo.swing.icons.ColoredBoxIcon;
import fr.belradex.desmodo.swing.icons.DashedBoxIcon;
import fr.belradex.desmodo.swing.icons.FamillesIcon;
import fr.belradex.desmodo.swing.icons.IconUtils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.URL;

import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;

import net.ixsavex.atlas.AtlasAttributes;
import net.ixsavex.atlas.TermeInAtlas;
import net.ixsavex.atlas.session.Navigation;
import net.ixsavex.atlas.session.SessionUtils;
import net.ixsavex.atlas.structure.Contexte;
import net.ixsavex.atlas.structure.ContexteList;
import net.ixsavex.util.display.dialogs.MessageDialog;

/**
 * Owns the map panel and keeps the chosen mode and famille, passing both to a new WriteMode each
 * time a mode button is pressed.
 */
public class MainFrame extends JFrame {

    /**
     * Mode numbers passed to WriteMode.getWriteMode and used in the "mode_" label keys; mode 0,
     * navigation, gets its own button before these.
     */
    private final static short[] WRITEMODES = {3, 5, 6, 7, 8, 9, 10, 11};
    private DesmodoConf desmodoConf;
    private Navigation navigation;
    private CartePanel cartePanel;
    /**
     * Code of the famille selected in the palette; it starts at the sans-famille code, matching
     * the button selected at start.
     */
    private int activeFamilleCode;
    private int sansFamilleCode;
    /**
     * Last mode button pressed, 0 at start; read by the famille buttons to keep mode 6 on
     * sans-famille.
     */
    private short currentMode;

    public MainFrame(DesmodoConf desmodoConf, Navigation navigation) {
        super(desmodoConf.locFenetre("mainframe_title"));
        this.desmodoConf = desmodoConf;
        this.navigation = navigation;
        cartePanel = new CartePanel(navigation);
        // The sans-famille contexte is the palette's first button and the famille always given to
        // mode 6.
        Contexte sansFamille = navigation.getSession().getAtlas().getStructure().getSpecialContexte(TermeInAtlas.SPECIAL_CONTEXTE_SANSFAMILLE);
        sansFamilleCode = sansFamille.getCode();
        activeFamilleCode = sansFamilleCode;
        // Icon size is taken from the default label font so that icons fit the button text.
        Dimension iconDimension = IconUtils.getIconDimension(new JLabel().getFont());
        JToolBar modeToolBar = new JToolBar();
        ButtonGroup modeGroup = new ButtonGroup();
        // Navigation is selected at start, which matches the map having no write mode yet; the
        // button group lets only one mode be selected.
        addModeButton(modeToolBar, modeGroup, (short) 0, null).setSelected(true);
        for (short mode : WRITEMODES) {
            // Only mode 5 gets an icon, the famille one.
            addModeButton(modeToolBar, modeGroup, mode, (mode == 5) ? new FamillesIcon(iconDimension) : null);
        }
        JToolBar familleToolBar = new JToolBar();
        familleToolBar.add(new JLabel(desmodoConf.locFenetre("mainframe_familles") + " "));
        ButtonGroup familleGroup = new ButtonGroup();
        // Selected at start, so the palette agrees with activeFamilleCode; the two dashed grey
        // icons differ only in their last parameter, 0 for the normal state and 2 for the selected
        // one.
        addFamilleButton(familleToolBar, familleGroup, sansFamille, desmodoConf.locFenetre("mode_6"), new DashedBoxIcon(new DashedBoxIcon.DefaultParameters(iconDimension, Color.GRAY, 0)), new DashedBoxIcon(new DashedBoxIcon.DefaultParameters(iconDimension, Color.GRAY, 2))).setSelected(true);
        ContexteList familleList = navigation.getSession().getAtlas().getStructure().getGrilleDesFamilles().getFirstLevelContexteList();
        // One button per first-level contexte of the grille des familles, coloured with its atlas
        // colour; the last icon parameter is false for the normal state and true for the selected
        // one.
        for (int i = 0; i < familleList.getContexteCount(); i++) {
            Contexte famille = familleList.getContexte(i);
            Color color = AtlasAttributes.getColor(famille);
            addFamilleButton(familleToolBar, familleGroup, famille, SessionUtils.getLibelleString(navigation.getSession(), famille), new ColoredBoxIcon(new ColoredBoxIcon.DefaultParameters(iconDimension, color, 2, false)), new ColoredBoxIcon(new ColoredBoxIcon.DefaultParameters(iconDimension, color, 2, true)));
        }
        JToolBar[] toolBars = {modeToolBar, familleToolBar};
        // Two rows, one per toolbar; neither can be dragged out of the window.
        JPanel toolBarPanel = new JPanel(new GridLayout(2, 1));
        for (JToolBar toolBar : toolBars) {
            toolBar.setFloatable(false);
            toolBarPanel.add(toolBar);
        }
        getContentPane().add(toolBarPanel, BorderLayout.NORTH);
        // The scroll pane follows the preferred size that CartePanel.refresh sets.
        getContentPane().add(new JScrollPane(cartePanel), BorderLayout.CENTER);
        setJMenuBar(createMenuBar());
        // Closing the window disposes it, as the quit item does.
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        setSize(1000, 700);
        setLocationRelativeTo(null);
    }

    public Navigation getNavigation() {
        return navigation;
    }

    public CartePanel getCartePanel() {
        return cartePanel;
    }

    /**
     * Shows the document of the URL in a window of its own.
     */
    public void loadURL(URL url) {
        JEditorPane editorPane = new JEditorPane();
        editorPane.setEditable(false);
        try {
            // On a read failure the error is shown in a dialog and no viewer window is opened.
            editorPane.setPage(url);
        } catch (IOException ioe) {
            new MessageDialog(this, desmodoConf.locFenetre("dlg_msgerror_title"), ioe.getMessage());
            return;
        }
        JFrame viewerFrame = new JFrame(url.toString());
        viewerFrame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        viewerFrame.getContentPane().add(new JScrollPane(editorPane), BorderLayout.CENTER);
        viewerFrame.setSize(700, 600);
        viewerFrame.setLocationRelativeTo(this);
        viewerFrame.setVisible(true);
    }

    /**
     * Mode 0 is navigation mode; mode 6 always works with the sans-famille contexte.
     */
    private JToggleButton addModeButton(JToolBar toolBar, ButtonGroup buttonGroup, final short mode, Icon icon) {
        JToggleButton button = new JToggleButton(desmodoConf.locFenetre("mode_" + mode), icon);
        button.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                currentMode = mode;
                // Each press builds a fresh write mode; a null result, as expected for mode 0,
                // puts the map in navigation mode.
                WriteMode writeMode = WriteMode.getWriteMode(navigation, MainFrame.this, desmodoConf, mode);
                if (writeMode != null) {
                    // Mode 6 gets the sans-famille code whatever famille the palette shows.
                    writeMode.setActiveFamilleCode((mode == 6) ? sansFamilleCode : activeFamilleCode);
                }
                cartePanel.setWriteMode(writeMode);
            }

        });
        buttonGroup.add(button);
        toolBar.add(button);
        return button;
    }

    private JToggleButton addFamilleButton(JToolBar toolBar, ButtonGroup buttonGroup, final Contexte famille, String text, Icon icon, Icon selectedIcon) {
        JToggleButton button = new JToggleButton(text, icon);
        button.setSelectedIcon(selectedIcon);
        button.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                // The code is kept even in navigation mode or mode 6, so the next mode switch
                // picks it up; only a current write mode other than mode 6 receives it at once.
                activeFamilleCode = famille.getCode();
                WriteMode writeMode = cartePanel.getWriteMode();
                if ((writeMode != null) && (currentMode != 6)) {
                    writeMode.setActiveFamilleCode(activeFamilleCode);
                }
            }

        });
        buttonGroup.add(button);
        toolBar.add(button);
        return button;
    }

    private JMenuBar createMenuBar() {
        JMenu fichierMenu = new JMenu(desmodoConf.locFenetre("menu_fichier"));
        JMenuItem exportItem = new JMenuItem(desmodoConf.locFenetre("menu_exportxml"));
        exportItem.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                // A new export dialog is built on each choice, with the current navigation.
                new XmlExportDialog(MainFrame.this, desmodoConf, navigation).setVisible(true);
            }

        });
        JMenuItem quitItem = new JMenuItem(desmodoConf.locFenetre("menu_quitter"));
        quitItem.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                dispose();
            }

        });
        fichierMenu.add(exportItem);
        fichierMenu.addSeparator();
        fichierMenu.add(quitItem);
        JMenuBar menuBar = new JMenuBar();
        menuBar.add(fichierMenu);
        return menuBar;
    }

}
