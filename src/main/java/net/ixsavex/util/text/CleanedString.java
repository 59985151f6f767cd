/*
 * A string trimmed at both ends, with its inner runs of whitespace reduced to one space. A string
 * that is null or blank gives no instance.
 */
package net.ixsavex.util.text;

public final class CleanedString {

    private String string;

    private CleanedString(String string) {
        this.string = string;
    }

    public static CleanedString newInstance(String string) {
        if (string == null) {
            return null;
        }
        String cleaned = string.trim().replaceAll("\\s+", " ");
        if (cleaned.length() == 0) {
            return null;
        }
        return new CleanedString(cleaned);
    }

    @Override
    public String toString() {
        return string;
    }

}
