/*
 * Base of the map's write mouse modes and the factory that builds them. getWriteMode maps a mode
 * number to a subclass (3 descriptor edit, 5 and 6 family change, 7 move, 8 link removal, 9
 * transversal add, 10 reaffectation, 11 link change), injects navigation, frame and configuration,
 * and returns null for any other number. Subclasses answer the abstract cursor, press and release
 * callbacks. They hand positions they do not handle to getCommonMoveCursorType and
 * doCommonClickRelease, which open the saisie dialogs for libelle blocks (over type 1) and
 * secteurs (over type 4).
 */
package fr.belradex.desmodo.cartes.mousemodel.writemode;

import fr.belradex.desmodo.cartes.mousemodel.Cursors;
import fr.belradex.desmodo.cartes.mousemodel.MousePosition;
import fr.belradex.desmodo.conf.DesmodoConf;
import fr.belradex.desmodo.swing.editdialogs.BordureOptionsDialog;
import fr.belradex.desmodo.swing.editdialogs.LienCroiseParameters;
import fr.belradex.desmodo.swing.editdialogs.LienOrderDialog;
import fr.belradex.desmodo.swing.editdialogs.LienSimpleParameters;
import fr.belradex.desmodo.swing.editdialogs.LienStructurelParameters;
import fr.belradex.desmodo.swing.editdialogs.SaisieDialog;
import fr.belradex.desmodo.swing.editdialogs.SaisieParameters;

import java.awt.Frame;
import java.awt.event.MouseEvent;

import net.ixsavex.atlas.TermeInAtlas;
import net.ixsavex.atlas.descripteurs.Descripteur;
import net.ixsavex.atlas.session.Navigation;
import net.ixsavex.atlas.session.Session;
import net.ixsavex.atlas.structure.Contexte;

public abstract class WriteMode {

    private Frame referenceFrame;
    private Navigation navigation;
    protected DesmodoConf desmodoConf;
    /**
     * Family code used by FamilleChangeMode clicks; it stays 0 until setActiveFamilleCode is
     * called.
     */
    private int activeFamilleCode;

    /**
     * Package-private, so only classes in this package can subclass it.
     */
    WriteMode() {
    }

    private void setNavigation(Navigation nav) {
        this.navigation = nav;
    }

    private void setReferenceFrame(Frame anchor) {
        this.referenceFrame = anchor;
    }

    private void setDesmodoConf(DesmodoConf desmodoConf) {
        this.desmodoConf = desmodoConf;
    }

    public static WriteMode getWriteMode(Navigation navigation, Frame frame, DesmodoConf desmodoConf, short mode) {
        WriteMode writeMode = null;
        switch (mode) {
            case 3:
                writeMode = new DescripteurEditMode();
                break;
            case 5:
                writeMode = new FamilleChangeMode(false);
                break;
            case 6:
                writeMode = new FamilleChangeMode(true);
                break;
            case 7:
                writeMode = new MovingBlockMode();
                break;
            case 8:
                writeMode = new LienRemoveMode();
                break;
            case 9:
                writeMode = new TransversalAddMode();
                break;
            case 10:
                writeMode = new ReaffectationMode();
                break;
            case 11:
                writeMode = new LienChangeMode();
                break;
        }
        // An unknown mode number yields null, which callers must check before use.
        if (writeMode != null) {
            writeMode.setNavigation(navigation);
            writeMode.setReferenceFrame(frame);
            writeMode.setDesmodoConf(desmodoConf);
        }
        return writeMode;
    }

    public Navigation getNavigation() {
        return navigation;
    }

    public Frame getReferenceFrame() {
        return referenceFrame;
    }

    /**
     * Requires the navigation injected by getWriteMode; an instance without it fails here with a
     * NullPointerException.
     */
    public Session getSession() {
        return navigation.getSession();
    }

    public int getActiveFamilleCode() {
        return activeFamilleCode;
    }

    public void setActiveFamilleCode(int codefamille) {
        this.activeFamilleCode = codefamille;
    }

    public abstract short getMoveCursorType(MousePosition mousePosition);

    public abstract short getDragCursorType(MousePosition mousePosition);

    public abstract void doClickRelease(MousePosition mousePosition, MouseEvent e);


    public abstract short doPress(MousePosition mousePosition, MouseEvent e);

    public abstract void doDragRelease(MousePosition mousePosition, MouseEvent e);

    /**
     * Shared hover cursor. Over type 1 (a libelle block) gives 18 and over type 4 (a secteur)
     * gives 4 when testSaisieAvailable accepts the term type, and 1 when it does not; every other
     * over type gives 0.
     */
    public short getCommonMoveCursorType(MousePosition mousePosition) {
        switch (mousePosition.getOverType()) {
            case 1: {
                short typeTerme = mousePosition.getCurrentLibelleBlock().getTermeInAtlas().getTermeInAtlasType();
                if (testSaisieAvailable(typeTerme)) {
                    return 18;
                } else {
                    return 1;
                }
            }
            case 4: {
                short typeTerme = mousePosition.getCurrentSecteur().getSecteurTermeInAtlas().getTermeInAtlasType();
                if (testSaisieAvailable(typeTerme)) {
                    return 4;
                } else {
                    return 1;
                }
            }
            default:
                return 0;

        }
    }

    /**
     * Types 1 and 3 allow a saisie, type 5 only when the current ventilation root has type 1, and
     * types 2, 4, 6 and 7 never do; any other value throws IllegalStateException. Example: with a
     * ventilation root of type 3, a term of type 5 is refused here, so getSaisieParameters never
     * meets the root 3 / term 5 pair, which it would reject.
     */
    private boolean testSaisieAvailable(short typeTerme) {
        boolean value = false;
        switch (typeTerme) {
            case TermeInAtlas.DESCRIPTEUR_TYPE:
            case TermeInAtlas.CONTEXTE_NORMAL_TYPE:
                value = true;
                break;
            case TermeInAtlas.SPECIAL_CONTEXTE_HORSGRILLE:
                if (navigation.getCurrentVentilationRoot().getTermeInAtlasType() == TermeInAtlas.DESCRIPTEUR_TYPE) {
                    value = true;
                }
                break;
            case TermeInAtlas.GRILLE_TYPE:
            case TermeInAtlas.CONTEXTE_FAMILLE_TYPE:
            case TermeInAtlas.SPECIAL_CONTEXTE_SANSFAMILLE:
            case TermeInAtlas.SPECIAL_GRILLE_FAMILLES:
                value = false;
                break;
            default:
                throw new IllegalStateException("illegalTermeInAtlasTypeValue");
        }
        return value;
    }

    public void doCommonClickRelease(MousePosition mousePosition) {
        // Recomputes the common cursor so the click does what the hover cursor announced: 4 opens
        // a SaisieDialog on the secteur's term, 18 opens BordureOptionsDialog on the block's term,
        // and 0 or 1 do nothing.
        short movecursortype = getCommonMoveCursorType(mousePosition);
        if (movecursortype == 4) {
            doSaisie(mousePosition.getCurrentSecteur().getSecteurTermeInAtlas());
        } else if (movecursortype == 18) {
            doBordureOptions(mousePosition.getCurrentLibelleBlock().getTermeInAtlas());
        }
    }

    private void doBordureOptions(TermeInAtlas termeInAtlas) {
        SaisieParameters saisieParameters = getSaisieParameters(termeInAtlas);
        Frame anchor = getReferenceFrame();
        Session session = navigation.getSession();
        BordureOptionsDialog bordureOptionsDialog = new BordureOptionsDialog(anchor, desmodoConf, session, saisieParameters);
        if (bordureOptionsDialog.isNotCancelled()) {
            // Action 1 goes on to a SaisieDialog and action 2 to a LienOrderDialog, both with the
            // same parameters; other values do nothing.
            switch (bordureOptionsDialog.getActionType()) {
                case 1:
                    new SaisieDialog(anchor, desmodoConf, session, saisieParameters);
                    break;
                case 2:
                    new LienOrderDialog(anchor, desmodoConf, session, saisieParameters);
                    break;
            }
        }
    }

    private void doSaisie(TermeInAtlas termeInAtlas) {
        SaisieParameters saisieParameters = getSaisieParameters(termeInAtlas);
        new SaisieDialog(getReferenceFrame(), desmodoConf, navigation.getSession(), saisieParameters);
    }

    /**
     * Builds the parameters from the pair (ventilation root type, term type). Root 1 with term 1
     * gives LienCroiseParameters, and root 1 with term 3 or 5 gives LienSimpleParameters(root,
     * term). Root 3 with term 1 gives LienSimpleParameters(term, root), so the Descripteur always
     * comes first, and root 3 with term 3 gives LienStructurelParameters. Every other pair throws
     * IllegalStateException.
     */
    private SaisieParameters getSaisieParameters(TermeInAtlas termeInAtlas) {
        SaisieParameters saisieParameters = null;
        TermeInAtlas rootVentilation = getNavigation().getCurrentVentilationRoot();
        short vType = rootVentilation.getTermeInAtlasType();
        short tType = termeInAtlas.getTermeInAtlasType();
        if (vType == TermeInAtlas.DESCRIPTEUR_TYPE) {
            switch (tType) {
                case TermeInAtlas.DESCRIPTEUR_TYPE:
                    try {
                        saisieParameters = new LienCroiseParameters((Descripteur) rootVentilation, (Descripteur) termeInAtlas);
                    } catch (IllegalArgumentException e) {
                        throw new IllegalStateException("unexpectedOperation : Clic de saisie ingérable");
                    }
                    break;
                case TermeInAtlas.CONTEXTE_NORMAL_TYPE:
                case TermeInAtlas.SPECIAL_CONTEXTE_HORSGRILLE:
                    saisieParameters = new LienSimpleParameters((Descripteur) rootVentilation, (Contexte) termeInAtlas);
                    break;
                default:
                    throw new IllegalStateException("unexpectedOperation : Clic de saisie ingérable");
            }
        } else if (vType == TermeInAtlas.CONTEXTE_NORMAL_TYPE) {
            switch (tType) {
                case TermeInAtlas.DESCRIPTEUR_TYPE:
                    saisieParameters = new LienSimpleParameters((Descripteur) termeInAtlas, (Contexte) rootVentilation);
                    break;
                case TermeInAtlas.CONTEXTE_NORMAL_TYPE:
                    saisieParameters = new LienStructurelParameters((Contexte) rootVentilation, (Contexte) termeInAtlas);
                    break;
                default:
                    throw new IllegalStateException("unexpectedOperation : Clic de saisie ingérable");
            }
        } else {
            throw new IllegalStateException("unexpectedOperation : Clic de saisie ingérable");
        }
        return saisieParameters;
    }

    /**
     * Press handling for positions that start no drag: a cursor that Cursors.isNoneCursor accepts
     * is returned unchanged, and any other is replaced by 3.
     */
    short doDefaultPress(MousePosition mousePosition) {
        short cursorType = getMoveCursorType(mousePosition);
        if (Cursors.isNoneCursor(cursorType)) {
            return cursorType;
        } else {
            return 3;
        }
    }

}
