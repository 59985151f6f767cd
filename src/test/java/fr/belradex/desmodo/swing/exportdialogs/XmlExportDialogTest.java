/*
 * Exports two visited roots of the example as liste and as xml, and checks that a custom XSLT that
 * does not parse ends in the export's error dialog.
 */
package fr.belradex.desmodo.swing.exportdialogs;

import static org.junit.Assert.*;

import fr.belradex.desmodo.conf.DesmodoConf;
import fr.belradex.desmodo.main.MainFrame;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.swing.Timer;

import net.ixsavex.atlas.AtlasURI;
import net.ixsavex.atlas.session.CartoReader;
import net.ixsavex.atlas.session.Navigation;
import net.ixsavex.atlas.session.Session;
import net.ixsavex.atlas.session.SessionUtils;
import net.ixsavex.util.display.dialogs.ThrowableDialog;
import net.ixsavex.util.net.URLHandler;
import org.junit.Before;
import org.junit.Test;

public class XmlExportDialogTest {

    private DesmodoConf desmodoConf;
    private Navigation navigation;
    private MainFrame mainFrame;
    private URL loadedURL;

    @Before
    public void visitTwoRoots() throws Exception {
        // Set before DesmodoConf is built, so anything it takes from user.home points at a new
        // empty temporary folder.
        System.setProperty("user.home", Files.createTempDirectory("desmodo").toString());
        desmodoConf = new DesmodoConf();
        Session session = SessionUtils.newSession(new CartoReader().read(new File("example/carto.xml")), new URLHandler(new File("example").toURI().toURL()));
        navigation = new Navigation(session, AtlasURI.parseURI(session.getAtlas(), "descripteur:1"));
        // The navigation starts at descripteur:1 and then visits contexte geo/bassin_parisien,
        // giving the two navigation units the exports cover.
        navigation.navigate(AtlasURI.parseURI(session.getAtlas(), "contexte:geo/bassin_parisien"));
        // loadURL is overridden to record the URL of the exported file instead of opening it.
        mainFrame = new MainFrame(desmodoConf, navigation) {

            @Override
            public void loadURL(URL url) {
                loadedURL = url;
            }

        };
    }

    private String export(String xsltKey) throws Exception {
        desmodoConf.setString("user.xmlexport.xslt.key", xsltKey);
        // Reset before each export so that an export that fails leaves null, which export returns
        // instead of reading a file.
        loadedURL = null;
        new XmlExportDialog(mainFrame, desmodoConf, navigation).balayageExport(navigation.getNavigationUnitList());
        return (loadedURL == null) ? null : new String(Files.readAllBytes(Paths.get(loadedURL.toURI())), StandardCharsets.UTF_8);
    }

    @Test
    public void listeAndXml() throws Exception {
        // The liste export ends in an .html file whose text has Paris before Bassin parisien and
        // no ventilation element.
        String html = export("liste");
        assertTrue(loadedURL.getPath().endsWith(".html"));
        assertTrue(html, html.indexOf("Paris") < html.indexOf("Bassin parisien"));
        assertTrue(html, html.contains("Marseille") && html.contains("Rouen") && !html.contains("<ventilation"));
        String xml = export("xml");
        assertTrue(xml, xml.contains("<ventilations>") && xml.contains("<libelle lang=\"fr\">Rouen</libelle>"));
        // Splitting on "<ventilation " (with its space, so "<ventilations>" does not match) and
        // subtracting 1 counts the elements: one per navigation unit, so 2.
        assertEquals(2, xml.split("<ventilation ").length - 1);
    }

    @Test
    public void customXsltThatFailsToParse() throws Exception {
        File xslt = File.createTempFile("custom", ".xsl");
        xslt.deleteOnExit();
        FileOutputStream outputStream = new FileOutputStream(xslt);
        // The stylesheet is cut off after its opening tag name, so parsing it fails.
        outputStream.write("<xsl:stylesheet".getBytes("UTF-8"));
        outputStream.close();
        desmodoConf.setFile("user.xmlexport.xslt.file", xslt);
        // A one-element array lets the timer's inner class hand the dialog back to the test.
        final ThrowableDialog[] shown = new ThrowableDialog[1];
        // Every 200 ms, on the event thread, the timer records any ThrowableDialog that is showing
        // and disposes it, so the test never waits for a user to close it.
        Timer timer = new Timer(200, new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                for (Window window : Window.getWindows()) {
                    if ((window instanceof ThrowableDialog) && (window.isShowing())) {
                        shown[0] = (ThrowableDialog) window;
                        window.dispose();
                    }
                }
            }

        });
        timer.start();
        // The failed export never calls loadURL, so export returns null; the dialog's title must
        // then match the localised title for dlg_export_exception and its message must not be
        // empty.
        assertNull(export("custom"));
        timer.stop();
        assertEquals(desmodoConf.locFenetre("dlg_export_exception"), shown[0].getTitle());
        assertTrue(shown[0].getMessage(), shown[0].getMessage().length() > 0);
    }

}
