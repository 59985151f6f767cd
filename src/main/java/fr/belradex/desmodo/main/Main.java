/*
 * Start of the program: reads the carto file given as argument, shows each message of the reading
 * (a severe one ends the start), builds the session and opens the main window on the map of the
 * first descripteur.
 */
package fr.belradex.desmodo.main;

import fr.belradex.desmodo.conf.DesmodoConf;

import java.io.File;
import java.net.MalformedURLException;

import javax.swing.SwingUtilities;

import net.ixsavex.atlas.session.CartoReader;
import net.ixsavex.atlas.session.Navigation;
import net.ixsavex.atlas.session.Session;
import net.ixsavex.atlas.session.SessionSource;
import net.ixsavex.atlas.session.SessionUtils;
import net.ixsavex.util.display.dialogs.MessageDialog;
import net.ixsavex.util.net.URLHandler;

public class Main {

    private Main() {
    }

    public static void main(final String[] args) {
        if (args.length != 1) {
            System.err.println("usage: java -jar desmodo.jar carto.xml");
            System.exit(2);
        }
        SwingUtilities.invokeLater(new Runnable() {

            public void run() {
                MainFrame mainFrame = open(new DesmodoConf(), new File(args[0]));
                if (mainFrame == null) {
                    System.exit(1);
                }
                mainFrame.setVisible(true);
            }

        });
    }

    /**
     * The main window of the carto file, not yet shown; null when the file is refused.
     */
    public static MainFrame open(DesmodoConf desmodoConf, File file) {
        CartoReader cartoReader = new CartoReader();
        SessionSource sessionSource = cartoReader.read(file);
        for (String messageKey : cartoReader.getMessageKeyList()) {
            new MessageDialog(null, desmodoConf.locFenetre("dlg_msgerror_title"), desmodoConf.locFenetre(messageKey));
        }
        if (sessionSource == null) {
            return null;
        }
        Session session;
        try {
            session = SessionUtils.newSession(sessionSource, new URLHandler(file.getAbsoluteFile().getParentFile().toURI().toURL()));
        } catch (MalformedURLException mue) {
            throw new IllegalStateException(mue);
        }
        Navigation navigation = new Navigation(session, session.getAtlas().getDescripteurs().getDescripteurList().getDescripteur(0));
        return new MainFrame(desmodoConf, navigation);
    }

}
