/*
 * A mutable LibelleHolder: putLibelle replaces the libelle of the same language or appends a new
 * one, removeLibelle drops a language. Both report whether anything changed.
 */
package net.ixsavex.util.text;

import java.util.ArrayList;
import java.util.List;

public class LibelleHolderBuilder implements LibelleHolder {

    private List<Libelle> libelleList = new ArrayList<Libelle>();

    public LibelleHolderBuilder() {
    }

    public boolean putLibelle(Libelle libelle) {
        for (int i = 0; i < libelleList.size(); i++) {
            Libelle old = libelleList.get(i);
            if (old.getLangInteger() == libelle.getLangInteger()) {
                if (old.getLibelleString().equals(libelle.getLibelleString())) {
                    return false;
                }
                libelleList.set(i, libelle);
                return true;
            }
        }
        libelleList.add(libelle);
        return true;
    }

    public boolean removeLibelle(int langInteger) {
        Libelle libelle = getLibelle(langInteger);
        if (libelle == null) {
            return false;
        }
        libelleList.remove(libelle);
        return true;
    }

    public int getLibelleCount() {
        return libelleList.size();
    }

    public Libelle getLibelleByIndex(int index) {
        return libelleList.get(index);
    }

    public Libelle getLibelle(int langInteger) {
        for (Libelle libelle : libelleList) {
            if (libelle.getLangInteger() == langInteger) {
                return libelle;
            }
        }
        return null;
    }

    /**
     * A copy, unaffected by later changes to this builder.
     */
    public LibelleHolder toLibelleHolder() {
        LibelleHolderBuilder copy = new LibelleHolderBuilder();
        copy.libelleList.addAll(libelleList);
        return copy;
    }

}
