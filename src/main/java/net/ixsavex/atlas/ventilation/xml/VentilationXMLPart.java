/*
 * Writes ventilations as XML: a ventilation element for the root, a secteur element per secteur
 * and a liaison element per liaison, each with the term's URI and its libelles in every language.
 * A liaison's lien attribute is "hierarchique" or "structurel".
 */
package net.ixsavex.atlas.ventilation.xml;

import java.io.IOException;

import net.ixsavex.atlas.AtlasURI;
import net.ixsavex.atlas.TermeInAtlas;
import net.ixsavex.atlas.liens.LienStructurel;
import net.ixsavex.atlas.ventilation.Liaison;
import net.ixsavex.atlas.ventilation.Secteur;
import net.ixsavex.atlas.ventilation.Ventilation;
import net.ixsavex.util.langinteger.LangInteger;
import net.ixsavex.util.text.Libelle;
import net.ixsavex.util.xml.XMLWriter;

/**
 * Writes through the XMLWriter it is given and never opens or closes the writer itself. Each call
 * to addVentilation emits one complete ventilation element, so it can be called again for more.
 */
public class VentilationXMLPart {

    private XMLWriter xmlWriter;

    public VentilationXMLPart(XMLWriter xmlWriter) {
        this.xmlWriter = xmlWriter;
    }

    public void addVentilation(Ventilation ventilation) throws IOException {
        // The root and the secteurs get a null lien, so only liaison elements carry a lien
        // attribute.
        openTerme("ventilation", ventilation.getRoot(), null);
        int secteurCount = ventilation.getSecteurCount();
        for (int i = 0; i < secteurCount; i++) {
            Secteur secteur = ventilation.getSecteur(i);
            openTerme("secteur", secteur.getSecteurTermeInAtlas(), null);
            int liaisonCount = secteur.getLiaisonCount();
            for (int j = 0; j < liaisonCount; j++) {
                Liaison liaison = secteur.getLiaison(j);
                // The links that Ventilation makes between a child contexte and its own children
                // implement LienStructurel, so they come out as structurel. Every other lien is
                // hierarchique.
                String lien = (liaison.getLien() instanceof LienStructurel) ? "structurel" : "hierarchique";
                openTerme("liaison", liaison.getTermeInAtlas(), lien);
                // openTerme leaves the element open so that its libelle children sit inside it.
                // Each caller closes it with the same tag name, innermost first.
                xmlWriter.closeParentTag("liaison");
            }
            xmlWriter.closeParentTag("secteur");
        }
        xmlWriter.closeParentTag("ventilation");
    }

    private void openTerme(String tagName, TermeInAtlas termeInAtlas, String lien) throws IOException {
        xmlWriter.startOpenTag(tagName);
        xmlWriter.addAttribute("uri", AtlasURI.toURIString(termeInAtlas));
        if (lien != null) {
            xmlWriter.addAttribute("lien", lien);
        }
        xmlWriter.endOpenTag();
        // Libelles are written in the term's index order. A term with none gets an element holding
        // only its uri attribute.
        int libelleCount = termeInAtlas.getLibelleCount();
        for (int i = 0; i < libelleCount; i++) {
            Libelle libelle = termeInAtlas.getLibelleByIndex(i);
            xmlWriter.startOpenTag("libelle");
            xmlWriter.addAttribute("lang", LangInteger.toString(libelle.getLangInteger()));
            xmlWriter.endOpenTag();
            xmlWriter.addText(libelle.getLibelleString());
            xmlWriter.closeTag("libelle");
        }
    }

}
