/*
 * Gives out the codes of one term domain. getNewCode reserves the next code for an owner; only
 * that owner may then set or remove the term under that code.
 */
package net.ixsavex.util.text.terme;

import java.util.HashMap;
import java.util.Map;

public class TermeDomainEditor {

    private Map<Integer, Object> ownerMap = new HashMap<Integer, Object>();
    private Map<Integer, Terme> termeMap = new HashMap<Integer, Terme>();
    private int lastCode = 0;
    private TermeDomain termeDomain = new InternalTermeDomain();

    public TermeDomainEditor() {
    }

    public TermeDomain getTermeDomain() {
        return termeDomain;
    }

    public int getNewCode(Object owner) {
        lastCode++;
        ownerMap.put(lastCode, owner);
        return lastCode;
    }

    public void setTerme(int code, Terme terme, Object owner) throws IllegalCodeException, IllegalOwnerException {
        checkOwner(code, owner);
        termeMap.put(code, terme);
    }

    /**
     * The code stays reserved: a removed term's code is never given again.
     */
    public void removeTerme(int code, Object owner) throws IllegalCodeException, IllegalOwnerException {
        checkOwner(code, owner);
        termeMap.remove(code);
    }

    private void checkOwner(int code, Object owner) throws IllegalCodeException, IllegalOwnerException {
        if ((code < 1) || (!ownerMap.containsKey(code))) {
            throw new IllegalCodeException(code);
        }
        if (ownerMap.get(code) != owner) {
            throw new IllegalOwnerException(code);
        }
    }


    private class InternalTermeDomain implements TermeDomain {

        public Terme getTermeByCode(int code) throws IllegalCodeException {
            if (code < 1) {
                throw new IllegalCodeException(code);
            }
            return termeMap.get(code);
        }

    }

}
