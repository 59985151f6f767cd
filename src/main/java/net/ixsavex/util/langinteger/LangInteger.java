/*
 * Maps a language code of up to four ASCII characters, such as "fr", to an int and back: each
 * character takes one byte, from the highest.
 */
package net.ixsavex.util.langinteger;

public class LangInteger {

    private LangInteger() {
    }

    public static int toLangInteger(String lang) {
        if ((lang.length() == 0) || (lang.length() > 4)) {
            throw new IllegalArgumentException("wrong lang: " + lang);
        }
        int result = 0;
        for (int i = 0; i < 4; i++) {
            int c = (i < lang.length()) ? lang.charAt(i) : 0;
            if (c > 127) {
                throw new IllegalArgumentException("wrong lang: " + lang);
            }
            result = (result << 8) | c;
        }
        return result;
    }

    public static String toString(int langInteger) {
        StringBuilder buf = new StringBuilder(4);
        for (int i = 3; i >= 0; i--) {
            int c = (langInteger >>> (i * 8)) & 0xFF;
            if (c != 0) {
                buf.append((char) c);
            }
        }
        return buf.toString();
    }

}
