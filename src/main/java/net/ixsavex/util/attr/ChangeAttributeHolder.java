/*
 * A set of changes to apply to an AttributeHolder: attributes to put and keys to remove, each
 * kept once in the order given.
 */
package net.ixsavex.util.attr;

import java.util.ArrayList;
import java.util.List;

public class ChangeAttributeHolder {

    private List<Attribute> attributeList = new ArrayList<Attribute>();
    private List<AttributeKey> removedList = new ArrayList<AttributeKey>();

    public ChangeAttributeHolder() {
    }

    /**
     * Putting a key cancels a pending removal of that key and replaces an earlier put of it in
     * place. For example, putting k=x, then j, then k=y leaves [k=y, j] with k still first.
     */
    public void putAttribute(Attribute attribute) {
        removedList.remove(attribute.getAttributeKey());
        for (int i = 0; i < attributeList.size(); i++) {
            if (attributeList.get(i).getAttributeKey().equals(attribute.getAttributeKey())) {
                attributeList.set(i, attribute);
                return;
            }
        }
        attributeList.add(attribute);
    }

    /**
     * Does the reverse of putAttribute: it drops a pending put of the key and records the key as
     * removed once. The loop stops at the first match, which is the only one, because putAttribute
     * keeps keys unique.
     */
    public void putRemovedAttributeKey(AttributeKey attributeKey) {
        for (int i = 0; i < attributeList.size(); i++) {
            if (attributeList.get(i).getAttributeKey().equals(attributeKey)) {
                attributeList.remove(i);
                break;
            }
        }
        if (!removedList.contains(attributeKey)) {
            removedList.add(attributeKey);
        }
    }

    public int getAttributeCount() {
        return attributeList.size();
    }

    public Attribute getAttributeByIndex(int index) {
        return attributeList.get(index);
    }

    public int getRemovedAttributeCount() {
        return removedList.size();
    }

    public AttributeKey getRemovedAttributeKey(int index) {
        return removedList.get(index);
    }

}
