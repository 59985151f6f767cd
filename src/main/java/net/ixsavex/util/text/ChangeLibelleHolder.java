/*
 * Changes to apply to a LibelleHolder: libelles to put and languages to remove. Putting a
 * language cancels its removal and the reverse.
 */
package net.ixsavex.util.text;

import java.util.ArrayList;
import java.util.List;

public class ChangeLibelleHolder extends LibelleHolderBuilder {

    private List<Integer> removedList = new ArrayList<Integer>();

    public ChangeLibelleHolder() {
    }

    @Override
    public boolean putLibelle(Libelle libelle) {
        removedList.remove(Integer.valueOf(libelle.getLangInteger()));
        return super.putLibelle(libelle);
    }

    public void putRemovedLangInteger(int langInteger) {
        removeLibelle(langInteger);
        if (!removedList.contains(langInteger)) {
            removedList.add(langInteger);
        }
    }

    public int getRemovedLangCount() {
        return removedList.size();
    }

    public int getRemovedLangInteger(int index) {
        return removedList.get(index);
    }

}
