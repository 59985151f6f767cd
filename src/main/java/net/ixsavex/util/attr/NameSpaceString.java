/*
 * A namespace name for attribute keys. With the test flag on, newInstance refuses a name that is
 * empty or holds other characters than lowercase letters, digits and '_'.
 */
package net.ixsavex.util.attr;

public final class NameSpaceString {

    private String string;

    private NameSpaceString(String string) {
        this.string = string;
    }

    public static NameSpaceString newInstance(String string, boolean test) {
        if (test) {
            if ((string.length() == 0) || (!string.matches("[a-z0-9_]+"))) {
                throw new IllegalArgumentException("wrong namespace: " + string);
            }
        }
        return new NameSpaceString(string);
    }

    @Override
    public String toString() {
        return string;
    }

}
