/*
 * A text in one language: the language integer and the string.
 */
package net.ixsavex.util.text;

public final class Libelle {

    private int langInteger;
    private String libelleString;

    public Libelle(int langInteger, String libelleString) {
        this.langInteger = langInteger;
        this.libelleString = libelleString;
    }

    public int getLangInteger() {
        return langInteger;
    }

    public String getLibelleString() {
        return libelleString;
    }

    @Override
    public String toString() {
        return libelleString;
    }

}
