/*
 * Reads a carto document into a new SessionSource with the JDK's DOM parser. The factory
 * attribute names the AtlasFactory class; then come the familles, the grilles with their nested
 * contextes, the descripteurs and the liens, whose terms are given by URIs (no contexte means
 * hors-grille). Each problem is kept as its SessionSourceConstants key: a severe one stops the
 * reading and read returns null, the greater-version warning does not.
 */
package net.ixsavex.atlas.session;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import net.ixsavex.atlas.Atlas;
import net.ixsavex.atlas.AtlasAttributes;
import net.ixsavex.atlas.AtlasEditor;
import net.ixsavex.atlas.AtlasURI;
import net.ixsavex.atlas.TermeInAtlas;
import net.ixsavex.atlas.descripteurs.Descripteur;
import net.ixsavex.atlas.descripteurs.Iddesc;
import net.ixsavex.atlas.structure.Contexte;
import net.ixsavex.atlas.structure.ExistingIdctxtException;
import net.ixsavex.atlas.structure.GrilleEditor;
import net.ixsavex.atlas.structure.InvalidIdctxtException;
import net.ixsavex.atlas.structure.RecursiveException;
import net.ixsavex.atlas.structure.StructureUtils;
import net.ixsavex.util.attr.AttributeBuilder;
import net.ixsavex.util.attr.AttributeKey;
import net.ixsavex.util.langinteger.LangInteger;
import net.ixsavex.util.primitives.IntegerListUtils;
import net.ixsavex.util.text.CleanedString;
import net.ixsavex.util.text.Libelle;

/**
 * read goes through fixed steps: parse, root check, version check, factory, then fill. A failing
 * step appends one key and returns null, so after a null result the last key in the list names the
 * failing step. fill builds the atlas in dependency order: working languages, familles, grilles
 * with their contextes, descripteurs, then liens, so that a descripteur's famille and a lien's
 * URIs resolve to terms already created. The message list belongs to the reader and is never
 * cleared, so keys from successive calls to read accumulate.
 */
public class CartoReader implements SessionSourceConstants {

    public final static int VERSION = 1;
    private List<String> messageKeyList = new ArrayList<String>();

    public CartoReader() {
    }

    public List<String> getMessageKeyList() {
        return messageKeyList;
    }

    /**
     * Classification rests only on the key's prefix; read itself does not call this, it is for
     * callers sorting the list.
     */
    public static boolean isSevere(String messageKey) {
        return messageKey.startsWith("severe.");
    }

    public SessionSource read(File file) {
        Document document;
        try {
            // With the factory's defaults the parse is neither validating nor namespace-aware;
            // each of the three failure types maps to its own key.
            document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file);
        } catch (ParserConfigurationException pce) {
            return severe(SEVERE_CARTO_CONFIGURATIONEXCEPTION);
        } catch (SAXException se) {
            return severe(SEVERE_CARTO_PARSINGEXCEPTION);
        } catch (IOException ioe) {
            return severe(SEVERE_CARTO_INPUTSTREAMEXCEPTION);
        }
        Element root = document.getDocumentElement();
        if (!root.getTagName().equals("carto")) {
            return severe(SEVERE_CARTO_WRONGXMLROOT);
        }
        try {
            // A missing version attribute gives "", and parseInt("") throws, so it is reported as
            // missing, as is any non-number; version "2" is above VERSION 1 and only adds the
            // warning, and the reading goes on.
            if (Integer.parseInt(root.getAttribute("version")) > VERSION) {
                messageKeyList.add(WARNING_CARTO_GREATERVERSION);
            }
        } catch (NumberFormatException nfe) {
            return severe(SEVERE_CARTO_MISSINGVERSION);
        }
        SessionSource sessionSource;
        try {
            // All reflective failures and a ClassCastException end in the same key.
            sessionSource = SessionSourceUtils.buildSessionSource(root.getAttribute("factory"));
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException | ClassCastException e) {
            return severe(SEVERE_CARTO_WRONGFACTORYCLASSNAME);
        }
        try {
            // Any exception from fill becomes a parsing error, including the
            // IllegalArgumentException for a bad iddesc or URI and the lien exceptions; the partly
            // filled source is dropped.
            fill(sessionSource.getAtlasEditor(), root);
        } catch (Exception e) {
            return severe(SEVERE_CARTO_PARSINGEXCEPTION);
        }
        return sessionSource;
    }

    private SessionSource severe(String messageKey) {
        messageKeyList.add(messageKey);
        return null;
    }

    /**
     * A wrong idctxt, iddesc, grille name or lien URI throws, and the document is refused.
     */
    private void fill(AtlasEditor atlasEditor, Element root) throws Exception {
        Atlas atlas = atlasEditor.getAtlas();
        List<Integer> langList = new ArrayList<Integer>();
        // trim comes first because a leading space would give an empty first token; an absent
        // attribute still yields one empty token, which the length test drops. Example: " fr  en"
        // gives fr then en.
        for (String lang : root.getAttribute("langs").trim().split("\\s+")) {
            if (lang.length() > 0) {
                langList.add(LangInteger.toLangInteger(lang));
            }
        }
        // With no language listed, the working languages are left as the new atlas has them.
        if (!langList.isEmpty()) {
            atlasEditor.getAtlasMetaDataEditor().setWorkingLangIntegerList(IntegerListUtils.fromCollection(langList));
        }
        GrilleEditor famillesEditor = atlasEditor.getStructureEditor().getGrilleEditor(atlas.getStructure().getGrilleDesFamilles());
        for (Element element : getChildren(root, "famille")) {
            readTerme(atlasEditor, element, famillesEditor.createContexte(element.getAttribute("idctxt")));
        }
        for (Element element : getChildren(root, "grille")) {
            GrilleEditor grilleEditor = atlasEditor.getStructureEditor().createGrille(element.getAttribute("name"));
            readTerme(atlasEditor, element, grilleEditor.getGrille());
            // Top-level contextes get a null parent, so setParent is not called for them.
            readContextes(atlasEditor, grilleEditor, element, null);
        }
        for (Element element : getChildren(root, "descripteur")) {
            Iddesc iddesc = Iddesc.parse(element.getAttribute("iddesc"));
            if (iddesc == null) {
                throw new IllegalArgumentException("iddesc: " + element.getAttribute("iddesc"));
            }
            Descripteur descripteur = atlasEditor.getDescripteursEditor().createDescripteur(iddesc);
            // Without a famille attribute, setFamille is not called and the descripteur keeps what
            // createDescripteur gave it.
            if (element.hasAttribute("famille")) {
                Contexte famille = atlas.getStructure().getGrilleDesFamilles().getContexteByIdctxt(element.getAttribute("famille"));
                atlasEditor.getDescripteursEditor().setFamille(descripteur, famille);
            }
            readTerme(atlasEditor, element, descripteur);
        }
        for (Element element : getChildren(root, "lien")) {
            // A URI that names a term other than a descripteur fails this cast, and the document
            // is refused.
            Descripteur descripteur1 = (Descripteur) getTerme(atlas, element.getAttribute("uri1"));
            Descripteur descripteur2 = (Descripteur) getTerme(atlas, element.getAttribute("uri2"));
            // No contexte attribute means the hors-grille contexte; a contexte URI must name a
            // Contexte, or the cast throws.
            Contexte contexte = StructureUtils.getHorsgrilleContexte(atlas.getStructure());
            if (element.hasAttribute("contexte")) {
                contexte = (Contexte) getTerme(atlas, element.getAttribute("contexte"));
            }
            atlasEditor.getLiensEditor().createLienHierarchique(descripteur1, descripteur2, contexte);
        }
    }

    /**
     * Depth-first: each contexte is created and attached to its parent before its own child
     * elements are read, so setParent always receives a contexte already created in the same
     * grille.
     */
    private void readContextes(AtlasEditor atlasEditor, GrilleEditor grilleEditor, Element parentElement, Contexte parent) throws ExistingIdctxtException, InvalidIdctxtException, RecursiveException {
        for (Element element : getChildren(parentElement, "contexte")) {
            Contexte contexte = grilleEditor.createContexte(element.getAttribute("idctxt"));
            if (parent != null) {
                grilleEditor.setParent(contexte, parent);
            }
            readTerme(atlasEditor, element, contexte);
            readContextes(atlasEditor, grilleEditor, element, contexte);
        }
    }

    /**
     * The libelle and attr children of a term's element; an attr name is "namespace:name".
     */
    private void readTerme(AtlasEditor atlasEditor, Element element, TermeInAtlas termeInAtlas) {
        for (Element libelleElement : getChildren(element, "libelle")) {
            int langInteger = LangInteger.toLangInteger(libelleElement.getAttribute("lang"));
            CleanedString value = CleanedString.newInstance(libelleElement.getTextContent());
            if (value != null) {
                atlasEditor.putLibelle(termeInAtlas, new Libelle(langInteger, value.toString()));
            }
        }
        for (Element attrElement : getChildren(element, "attr")) {
            AttributeKey parsedKey = AttributeKey.parse(attrElement.getAttribute("name"));
            CleanedString value = CleanedString.newInstance(attrElement.getTextContent());
            // An attr with an unparsable name or a null cleaned value is skipped rather than
            // refusing the document.
            if ((parsedKey != null) && (value != null)) {
                // The key is rebuilt through AtlasAttributes from the parsed parts rather than
                // used as parsed.
                AttributeKey attributeKey = AtlasAttributes.toAttributeKey(parsedKey.getNameSpace(), parsedKey.getLocalName());
                atlasEditor.putAttribute(termeInAtlas, AttributeBuilder.toAttribute(attributeKey, value));
            }
        }
    }

    private static TermeInAtlas getTerme(Atlas atlas, String uri) {
        TermeInAtlas termeInAtlas = AtlasURI.parseURI(atlas, uri);
        if (termeInAtlas == null) {
            throw new IllegalArgumentException("uri: " + uri);
        }
        return termeInAtlas;
    }

    /**
     * Only direct children are taken, unlike getElementsByTagName, so a nested contexte is not
     * seen at the grille level and is reached only through the recursion.
     */
    private static List<Element> getChildren(Element parent, String tagName) {
        List<Element> list = new ArrayList<Element>();
        NodeList nodeList = parent.getChildNodes();
        for (int i = 0; i < nodeList.getLength(); i++) {
            Node node = nodeList.item(i);
            if ((node.getNodeType() == Node.ELEMENT_NODE) && (node.getNodeName().equals(tagName))) {
                list.add((Element) node);
            }
        }
        return list;
    }

}
