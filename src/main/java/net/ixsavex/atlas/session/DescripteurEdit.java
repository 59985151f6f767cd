/*
 * A descripteur and the changes to make to its libelles.
 */
package net.ixsavex.atlas.session;

import net.ixsavex.atlas.descripteurs.Descripteur;
import net.ixsavex.util.text.ChangeLibelleHolder;

/**
 * Holds its two values for life, with no setters; SessionUtils.editDescripteur passes both to
 * AtlasUtils.updateLibelleHolder inside a single compound event.
 */
public class DescripteurEdit {

    private Descripteur descripteur;
    private ChangeLibelleHolder changeLibelleHolder;

    public DescripteurEdit(Descripteur descripteur, ChangeLibelleHolder changeLibelleHolder) {
        this.descripteur = descripteur;
        this.changeLibelleHolder = changeLibelleHolder;
    }

    public Descripteur getDescripteur() {
        return descripteur;
    }

    public ChangeLibelleHolder getChangeLibelleHolder() {
        return changeLibelleHolder;
    }

}
