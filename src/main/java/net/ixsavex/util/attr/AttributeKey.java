/*
 * Identifies an attribute by a namespace and a local name; two keys with the same namespace and
 * name are equal, so a key can serve as a map key.
 */
package net.ixsavex.util.attr;

public final class AttributeKey {

    private String nameSpace;
    private String localName;

    private AttributeKey(String nameSpace, String localName) {
        this.nameSpace = nameSpace;
        this.localName = localName;
    }

    public static AttributeKey newInstance(NameSpaceString nameSpace, String localName) {
        return new AttributeKey(nameSpace.toString(), localName);
    }

    public static AttributeKey newInstance(String nameSpace, String localName) {
        return new AttributeKey(nameSpace, localName);
    }

    public String getNameSpace() {
        return nameSpace;
    }

    public String getLocalName() {
        return localName;
    }

    @Override
    public int hashCode() {
        return nameSpace.hashCode() * 31 + localName.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof AttributeKey)) {
            return false;
        }
        AttributeKey other = (AttributeKey) obj;
        return (other.nameSpace.equals(nameSpace)) && (other.localName.equals(localName));
    }

    @Override
    public String toString() {
        return nameSpace + ":" + localName;
    }

    /**
     * Reads "namespace:name"; null when the colon is missing or either side is empty.
     */
    public static AttributeKey parse(String string) {
        int idx = string.indexOf(':');
        if ((idx < 1) || (idx == string.length() - 1)) {
            return null;
        }
        return new AttributeKey(string.substring(0, idx), string.substring(idx + 1));
    }

}
