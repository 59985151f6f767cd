/*
 * The map of one root term, split in secteurs. For a descripteur root: the hors-grille secteur
 * first, then one secteur per in-grille contexte where the root has liens, in grille order; the
 * liaisons are the other ends of those liens, in Liens order. For a contexte root: one secteur per
 * descripteur having liens in the contexte, with its partners there, then one per child contexte,
 * with its own children as LienStructurel liaisons.
 */
package net.ixsavex.atlas.ventilation;

import java.util.ArrayList;
import java.util.List;

import net.ixsavex.atlas.TermeInAtlas;
import net.ixsavex.atlas.descripteurs.Descripteur;
import net.ixsavex.atlas.liens.LienHierarchique;
import net.ixsavex.atlas.liens.LienStructurel;
import net.ixsavex.atlas.liens.Liens;
import net.ixsavex.atlas.structure.Contexte;
import net.ixsavex.atlas.structure.ContexteList;
import net.ixsavex.atlas.structure.GrilleList;
import net.ixsavex.atlas.structure.Structure;
import net.ixsavex.atlas.structure.StructureUtils;

/**
 * All secteurs are built in the constructor and the list is never changed afterwards, so a
 * Ventilation is a snapshot. Seeing later edits takes a new instance, which is what NavigationUnit
 * builds on each call.
 */
public class Ventilation {

    private TermeInAtlas root;
    private List<Secteur> secteurList = new ArrayList<Secteur>();

    /**
     * A root of another type than 1 or 3 throws IllegalArgumentException.
     */
    public Ventilation(TermeInAtlas root) {
        this.root = root;
        // The cast in each case relies on the type code matching the object's class.
        switch (root.getTermeInAtlasType()) {
            case TermeInAtlas.DESCRIPTEUR_TYPE:
                initDescripteur((Descripteur) root);
                break;
            case TermeInAtlas.CONTEXTE_NORMAL_TYPE:
                initContexte((Contexte) root);
                break;
            default:
                throw new IllegalArgumentException("root type: " + root.getTermeInAtlasType());
        }
    }

    public TermeInAtlas getRoot() {
        return root;
    }

    public int getSecteurCount() {
        return secteurList.size();
    }

    public Secteur getSecteur(int index) {
        return secteurList.get(index);
    }

    private void initDescripteur(Descripteur descripteur) {
        Structure structure = descripteur.getAtlas().getStructure();
        Liens liens = descripteur.getAtlas().getLiens();
        // Passing true keeps the hors-grille secteur even when it has no liaison, so a descripteur
        // ventilation always has at least one secteur, at index 0.
        addDescripteurSecteur(descripteur, StructureUtils.getHorsgrilleContexte(structure), liens, true);
        GrilleList grilleList = structure.getGrilleList();
        for (int i = 0; i < grilleList.getGrilleCount(); i++) {
            ContexteList contexteList = StructureUtils.getContexteList(grilleList.getGrille(i), false);
            for (int j = 0; j < contexteList.getContexteCount(); j++) {
                // Passing false drops a contexte where the root has no lien. The secteurs follow
                // grille order, then the order of each contexte list.
                addDescripteurSecteur(descripteur, contexteList.getContexte(j), liens, false);
            }
        }
    }

    private void addDescripteurSecteur(Descripteur descripteur, Contexte contexte, Liens liens, boolean always) {
        Secteur secteur = new Secteur(this, contexte);
        // Every lien of the contexte is scanned and kept only when the root is one of its ends.
        // For example, a contexte with 50 liens of which 2 touch the root gives a secteur of 2
        // liaisons.
        for (LienHierarchique lien : liens.getLienHierarchiqueList(contexte)) {
            Descripteur other = getOther(lien, descripteur);
            if (other != null) {
                secteur.addLiaison(lien, other);
            }
        }
        if ((always) || (secteur.getLiaisonCount() > 0)) {
            secteurList.add(secteur);
        }
    }

    private void initContexte(Contexte contexte) {
        List<LienHierarchique> lienList = contexte.getAtlas().getLiens().getLienHierarchiqueList(contexte);
        List<Descripteur> descripteurList = new ArrayList<Descripteur>();
        // First pass: gathers distinct descripteurs in first-seen order, with descripteur1 before
        // descripteur2. For liens A–B then B–C, this gives the secteurs A (partner B), B (partners
        // A and C) and C (partner B).
        for (LienHierarchique lien : lienList) {
            // contains uses equals and is linear, so a descripteur at the ends of many liens gets
            // a single secteur, at quadratic cost.
            if (!descripteurList.contains(lien.getDescripteur1())) {
                descripteurList.add(lien.getDescripteur1());
            }
            if (!descripteurList.contains(lien.getDescripteur2())) {
                descripteurList.add(lien.getDescripteur2());
            }
        }
        for (Descripteur descripteur : descripteurList) {
            Secteur secteur = new Secteur(this, descripteur);
            // Second pass: all liens are scanned again for each descripteur, so the cost is
            // descripteurs times liens.
            for (LienHierarchique lien : lienList) {
                Descripteur other = getOther(lien, descripteur);
                if (other != null) {
                    secteur.addLiaison(lien, other);
                }
            }
            // Descripteur secteurs are always added, since each descripteur was found on at least
            // one lien.
            secteurList.add(secteur);
        }
        // Child-contexte secteurs come after all descripteur secteurs. A child without children
        // still gets an empty secteur.
        ContexteList children = contexte.getChildren();
        for (int i = 0; i < children.getContexteCount(); i++) {
            Contexte child = children.getContexte(i);
            Secteur secteur = new Secteur(this, child);
            ContexteList grandChildren = child.getChildren();
            for (int j = 0; j < grandChildren.getContexteCount(); j++) {
                Contexte grandChild = grandChildren.getContexte(j);
                // These LienStructurel objects are made here, not taken from Liens. Their contexte
                // is the child, so isValidSecteur treats the child as the current place and
                // changeSecteur reparents the grandchild.
                secteur.addLiaison(new InternalLienStructurel(child, grandChild), grandChild);
            }
            secteurList.add(secteur);
        }
    }

    /**
     * The other end of the lien, or null when the descripteur is not one of its ends.
     */
    private static Descripteur getOther(LienHierarchique lien, Descripteur descripteur) {
        // Compared with equals, and descripteur1 is tested first.
        if (lien.getDescripteur1().equals(descripteur)) {
            return lien.getDescripteur2();
        } else if (lien.getDescripteur2().equals(descripteur)) {
            return lien.getDescripteur1();
        } else {
            return null;
        }
    }


    /**
     * Exists only inside a ventilation. getTermeInAtlas1 and getContexte give the parent;
     * getTermeInAtlas2 and getChild give the child.
     */
    private static class InternalLienStructurel implements LienStructurel {

        private Contexte parent;
        private Contexte child;

        private InternalLienStructurel(Contexte parent, Contexte child) {
            this.parent = parent;
            this.child = child;
        }

        public TermeInAtlas getTermeInAtlas1() {
            return parent;
        }

        public TermeInAtlas getTermeInAtlas2() {
            return child;
        }

        public Contexte getContexte() {
            return parent;
        }

        public Contexte getChild() {
            return child;
        }

    }

}
