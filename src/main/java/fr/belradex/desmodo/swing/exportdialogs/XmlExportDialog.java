/*
 * Exports one or more ventilations as XML, either raw or run through an XSLT stylesheet, then
 * opens the result in the main frame. uniqueExport and balayageExport gather ventilations into a
 * list for saveVentilationFile. That method writes the XML, picks the output path by combo key,
 * and writes to a temp file. The bundled "liste" stylesheet is compiled once in a static block; a
 * "custom" stylesheet is read from the path field on each export. Combo and field listeners re-run
 * enablingTest through exportButtonEnabling, and the chosen key and path are saved to the
 * configuration after every export attempt.
 */
package fr.belradex.desmodo.swing.exportdialogs;

import fr.belradex.desmodo.conf.DesmodoConf;
import fr.belradex.desmodo.conf.DesmodoConfKeys;
import fr.belradex.desmodo.main.MainFrame;
import fr.belradex.desmodo.swing.SwingUtils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.xml.transform.Templates;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import net.ixsavex.atlas.session.Navigation;
import net.ixsavex.atlas.session.NavigationUnit;
import net.ixsavex.atlas.session.SessionUtils;
import net.ixsavex.atlas.ventilation.Ventilation;
import net.ixsavex.atlas.ventilation.xml.VentilationXMLPart;
import net.ixsavex.util.display.PathLabelledLine;
import net.ixsavex.util.display.dialogs.DialogUtils;
import net.ixsavex.util.display.dialogs.ThrowableDialog;
import net.ixsavex.util.exceptions.SwitchException;
import net.ixsavex.util.langinteger.LangInteger;
import net.ixsavex.util.xml.XMLUtils;
import net.ixsavex.util.xml.XMLWriter;

public class XmlExportDialog extends ExportDialog implements DesmodoConfKeys {

    public final static String[] availableXsltKeys = new String[] { "liste", "xml", "custom" };
    static TransformerFactory tFactory;
    static Templates listeTemplates;

    static {
        TransformerFactory tf = null;
        Templates templates = null;
        try {
            tf = TransformerFactory.newInstance();
            templates = tf.newTemplates(new StreamSource(XmlExportDialog.class.getResourceAsStream("xslt/ventilations.xsl")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        tFactory = tf;
        listeTemplates = templates;
    }

    private JComboBox xsltComboBox;
    private JTextField xsltField;
    private PathLabelledLine xsltFieldLine;

    public XmlExportDialog(MainFrame mainFrame, DesmodoConf desmodoConf, Navigation navigation) {
        super(mainFrame, desmodoConf, "dlg_export_xmltitle", navigation, desmodoConf.getString(XMLEXPORT_TYPE_KEY), true);
    }

    /**
     * Only custom mode needs a check: the path must name an existing non-directory file, so an
     * empty field gives new File("") and disables export.
     */
    protected boolean enablingTest() {
        if (!isCustom()) {
            return true;
        }
        boolean enabling = true;
        File file = new File(xsltField.getText());
        if ((!file.exists()) || (file.isDirectory())) {
            enabling = false;
        }
        return enabling;
    }

    protected void uniqueExport(NavigationUnit navigationUnit) {
        saveVentilationFile(Collections.singletonList(navigationUnit.getVentilation()));
    }

    protected void balayageExport(List<NavigationUnit> list) {
        List<Ventilation> ventilationList = new ArrayList<Ventilation>();
        for (NavigationUnit navigationUnit : list) {
            ventilationList.add(navigationUnit.getVentilation());
        }
        saveVentilationFile(ventilationList);
    }

    /**
     * xsltComboBox must be assigned before isCustom is called below, since isCustom reads its
     * selection.
     */
    protected void addComponents() {
        gridBagLayoutBuilder.addGlue(0.0);
        xsltComboBox = getXsltComboBox();
        xsltComboBox.addActionListener(new ComboListener());
        gridBagLayoutBuilder.addLabelledLine(desmodoConf.locFenetre("dlg_export_xslttype"), xsltComboBox, false);
        String path = null;
        File file = desmodoConf.getFile(XMLEXPORT_XSLT_FILE_KEY);
        if (file != null) {
            path = file.getAbsolutePath();
        }
        xsltFieldLine = DialogUtils.addPathLabelledLine(gridBagLayoutBuilder, desmodoConf.locFenetre("dlg_export_xsltfile"), path);
        SwingUtils.addBrowseListener(xsltFieldLine, (short) 5, getOwner(), desmodoConf);
        xsltField = xsltFieldLine.getJTextField();
        xsltField.getDocument().addDocumentListener(new FieldListener());
        // The path line starts enabled only when the restored selection is "custom".
        xsltFieldLine.setEnabled(isCustom());
        gridBagLayoutBuilder.addGlue(0.1);
    }

    private void saveVentilationFile(List<Ventilation> ventilationList) {
        String keyXslt = ((XsltListItem) xsltComboBox.getSelectedItem()).getKey();
        Transformer transformer = null;
        File tempFile = null;
        try {
            // Raw mode writes indented XML (level 0) straight to a UTF-8 temp file without any
            // transformer.
            if (keyXslt.equals("xml")) {
                tempFile = File.createTempFile("ventilation", ".xml");
                OutputStreamWriter outputStreamWriter = new OutputStreamWriter(new FileOutputStream(tempFile), "UTF-8");
                writeVentilations(outputStreamWriter, ventilationList, 0);
                outputStreamWriter.close();
            } else {
                transformer = getTransformer(keyXslt);
                String extension = ".xml";
                // The temp file suffix follows the stylesheet's output method, so "html" gives
                // .html, "text" gives .txt, and any other or missing method keeps .xml.
                String methode = transformer.getOutputProperty("method");
                if (methode != null) {
                    if (methode.equals("html")) {
                        extension = ".html";
                    } else if (methode.equals("text")) {
                        extension = ".txt";
                    }
                }

                tempFile = File.createTempFile("ventilation", extension);
                StringWriter stringWriter = new StringWriter();
                // The XML is first built in memory and then re-read as the transformer's source.
                writeVentilations(stringWriter, ventilationList, -999);
                StringReader stringReader = new StringReader(stringWriter.toString());
                StreamSource streamSource = new StreamSource(stringReader);
                // Passes the session's working language to the stylesheet as the "Lang" parameter.
                transformer.setParameter("Lang", LangInteger.toString(SessionUtils.getWorkingLangInteger(getNavigation().getSession())));
                FileOutputStream outputStream = new FileOutputStream(tempFile);
                transformer.transform(streamSource, new StreamResult(outputStream));
                outputStream.close();
            }
            getMainFrame().loadURL(tempFile.toURI().toURL());
        } catch (Exception e) {
            new ThrowableDialog(this, desmodoConf.locFenetre("dlg_export_exception"), e);
        }
        // These settings are saved whether or not the export succeeded, and a blank path clears
        // the saved file.
        desmodoConf.setString(XMLEXPORT_XSLT_KEY_KEY, keyXslt);
        String path = xsltField.getText().trim();
        if (path.length() > 0) {
            desmodoConf.setFile(XMLEXPORT_XSLT_FILE_KEY, new File(path));
        } else {
            desmodoConf.setFile(XMLEXPORT_XSLT_FILE_KEY, null);
        }
    }

    private boolean isCustom() {
        return ((XsltListItem) xsltComboBox.getSelectedItem()).getKey().equals("custom");
    }

    /**
     * Each call returns a new Transformer: "liste" comes from the precompiled templates, and
     * "custom" recompiles the file named in the field. Any other key, including "xml", throws
     * SwitchException, so callers must handle "xml" themselves.
     */
    private Transformer getTransformer(String key) throws Exception {
        Transformer transformer;
        if (key.equals("liste")) {
            transformer = listeTemplates.newTransformer();
        } else if (key.equals("custom")) {
            File file = new File(xsltField.getText());
            StreamSource streamSource = new StreamSource(file);
            transformer = tFactory.newTransformer(streamSource);
        } else {
            throw new SwitchException("key = " + key);
        }
        return transformer;
    }

    /**
     * The root element "ventilations" wraps one part per list entry, in list order; writeTabs
     * indents the closing tag to match indentLevel.
     */
    private void writeVentilations(Writer writer, List<Ventilation> ventilationList, int indentLevel) throws IOException {
        XMLWriter xmlWriter = XMLUtils.getXMLWriter(writer, indentLevel);
        xmlWriter.appendXMLDeclaration();
        xmlWriter.openTag("ventilations");
        VentilationXMLPart ventilationXMLPart = new VentilationXMLPart(xmlWriter);
        for (Ventilation ventilation : ventilationList) {
            ventilationXMLPart.addVentilation(ventilation);
        }
        XMLUtils.writeTabs(writer, indentLevel);
        xmlWriter.closeTag("ventilations");
    }

    /**
     * The first key is selected by default and replaced by the one equal to the saved key; a null
     * or unknown saved key keeps "liste". For example, a saved "custom" selects the item at index
     * 2.
     */
    private JComboBox getXsltComboBox() {
        String savedKey = desmodoConf.getString(XMLEXPORT_XSLT_KEY_KEY);
        int length = availableXsltKeys.length;
        XsltListItem[] array = new XsltListItem[length];
        XsltListItem selectedXsltListItem = null;
        for (int i = 0; i < length; i++) {
            String key = availableXsltKeys[i];
            array[i] = new XsltListItem(key);
            if ((i == 0) || (key.equals(savedKey))) {
                selectedXsltListItem = array[i];
            }
        }
        JComboBox comboBox = SwingUtils.createComboBox(desmodoConf, array);
        comboBox.setSelectedItem(selectedXsltListItem);
        return comboBox;
    }


    private class ComboListener implements ActionListener {

        /**
         * Switching stylesheet type re-enables the path line only for "custom" and re-checks
         * whether export is allowed.
         */
        public void actionPerformed(ActionEvent evt) {
            xsltFieldLine.setEnabled(isCustom());
            exportButtonEnabling();
        }

    }


    /**
     * Pairs a key with its localized label, looked up as "dlg_export_xslt_" plus the key; toString
     * gives the text the combo shows.
     */
    private class XsltListItem {

        private String key;
        private String intitule;

        private XsltListItem(String key) {
            this.key = key;
            this.intitule = desmodoConf.locFenetre("dlg_export_xslt_" + key);
        }

        public String toString() {
            return intitule;
        }

        public String getKey() {
            return key;
        }

    }


    /**
     * Every edit of the path re-runs the export-button check, so export is allowed once the typed
     * path names an existing file.
     */
    private class FieldListener implements DocumentListener {

        public void changedUpdate(DocumentEvent docEvent) {
            exportButtonEnabling();
        }

        public void insertUpdate(DocumentEvent docEvent) {
            exportButtonEnabling();
        }

        public void removeUpdate(DocumentEvent docEvent) {
            exportButtonEnabling();
        }

    }

}
