/*
 * What the mouse is over on the map: the over type (0 nothing, 1 secteur title, 2 liaison block,
 * 3 root block, 4 secteur area), and the block, secteur and liaison found there, each null when
 * there is none.
 */
package fr.belradex.desmodo.cartes.mousemodel;

import net.ixsavex.atlas.display.blocks.LibelleBlock;
import net.ixsavex.atlas.ventilation.Liaison;
import net.ixsavex.atlas.ventilation.Secteur;

public class MousePosition {

    private short overType;
    private LibelleBlock currentLibelleBlock;
    private Secteur currentSecteur;
    private Liaison currentLiaison;

    public MousePosition(short overType, LibelleBlock currentLibelleBlock, Secteur currentSecteur, Liaison currentLiaison) {
        this.overType = overType;
        this.currentLibelleBlock = currentLibelleBlock;
        this.currentSecteur = currentSecteur;
        this.currentLiaison = currentLiaison;
    }

    public short getOverType() {
        return overType;
    }

    public LibelleBlock getCurrentLibelleBlock() {
        return currentLibelleBlock;
    }

    public Secteur getCurrentSecteur() {
        return currentSecteur;
    }

    public Liaison getCurrentLiaison() {
        return currentLiaison;
    }

}
