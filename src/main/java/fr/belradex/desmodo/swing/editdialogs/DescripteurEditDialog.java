/*
 * Modal dialog editing the libelles of a descripteur, one text field per working language.
 * getDescripteurEdit gives the changes: changed libelles put, emptied ones removed.
 */
package fr.belradex.desmodo.swing.editdialogs;

import fr.belradex.desmodo.conf.DesmodoConf;

import java.awt.Frame;

import javax.swing.JPanel;
import javax.swing.JTextField;

import net.ixsavex.atlas.descripteurs.Descripteur;
import net.ixsavex.atlas.session.DescripteurEdit;
import net.ixsavex.atlas.session.Session;
import net.ixsavex.atlas.session.SessionUtils;
import net.ixsavex.util.display.GridBagLayoutBuilder;
import net.ixsavex.util.langinteger.LangInteger;
import net.ixsavex.util.primitives.IntegerList;
import net.ixsavex.util.text.ChangeLibelleHolder;
import net.ixsavex.util.text.CleanedString;
import net.ixsavex.util.text.Libelle;
import net.ixsavex.util.text.LibelleHolder;

public class DescripteurEditDialog extends EditDialog {

    private Descripteur descripteur;
    /**
     * langs and fields are parallel: the same index is the same working language, in the order of
     * getWorkingLangIntegerList. The constructor fills them and getDescripteurEdit reads them.
     */
    private int[] langs;
    private JTextField[] fields;

    public DescripteurEditDialog(Frame frame, DesmodoConf desmodoConf, Session session, Descripteur descripteur) {
        super(frame, desmodoConf, session, desmodoConf.locFenetre("dlg_descripteur_title") + " : " + SessionUtils.getLibelleString(session, descripteur));
        this.descripteur = descripteur;
        IntegerList langList = session.getAtlas().getAtlasMetadata().getWorkingLangIntegerList();
        langs = new int[langList.getIntegerCount()];
        fields = new JTextField[langs.length];
        JPanel panel = new JPanel();
        GridBagLayoutBuilder builder = new GridBagLayoutBuilder(panel);
        for (int i = 0; i < langs.length; i++) {
            langs[i] = langList.getInteger(i);
            Libelle libelle = descripteur.getLibelle(langs[i]);
            // A language with no libelle shows an empty field, 30 columns wide.
            fields[i] = new JTextField((libelle == null) ? "" : libelle.getLibelleString(), 30);
            builder.addLabelledLine(LangInteger.toString(langs[i]), fields[i], false);
        }
        showDialog(panel);
    }

    /**
     * Nothing is applied here. The caller reads the changes from getDescripteurEdit once the
     * dialog is closed.
     */
    boolean doOk() {
        return true;
    }

    public DescripteurEdit getDescripteurEdit() {
        // The fields keep their text after the dialog is disposed, so this reads their current
        // values.
        String[] texts = new String[fields.length];
        for (int i = 0; i < fields.length; i++) {
            texts[i] = fields[i].getText();
        }
        return new DescripteurEdit(descripteur, toChangeLibelleHolder(descripteur, langs, texts));
    }

    /**
     * Compares each text with the holder's libelle in that language: a new text is put, a blank
     * one removes the libelle.
     */
    static ChangeLibelleHolder toChangeLibelleHolder(LibelleHolder libelleHolder, int[] langs, String[] texts) {
        ChangeLibelleHolder changeLibelleHolder = new ChangeLibelleHolder();
        for (int i = 0; i < langs.length; i++) {
            // A null CleanedString stands for a blank text and is handled as a removal.
            CleanedString text = CleanedString.newInstance(texts[i]);
            Libelle libelle = libelleHolder.getLibelle(langs[i]);
            // A blank text for a language with no libelle leaves no entry, so the holder lists
            // only real changes.
            if (text == null) {
                if (libelle != null) {
                    changeLibelleHolder.putRemovedLangInteger(langs[i]);
                }
            } else if ((libelle == null) || (!libelle.getLibelleString().equals(text.toString()))) {
                changeLibelleHolder.putLibelle(new Libelle(langs[i], text.toString()));
            }
        }
        return changeLibelleHolder;
    }

}
