/*
 * Entry points for writing XML: a writer over any java.io.Writer, tab indentation and the
 * escaping of text and attribute values.
 */
package net.ixsavex.util.xml;

import java.io.IOException;
import java.io.Writer;

public class XMLUtils {

    private XMLUtils() {
    }

    /**
     * A negative indent level writes everything on one line, without tabs.
     */
    public static XMLWriter getXMLWriter(Writer writer, int indentLevel) {
        return new XMLWriter(writer, indentLevel);
    }

    /**
     * Writes a line break then indentLevel tabs; nothing for a negative level.
     */
    public static void writeTabs(Writer writer, int indentLevel) throws IOException {
        if (indentLevel < 0) {
            return;
        }
        writer.write('\n');
        for (int i = 0; i < indentLevel; i++) {
            writer.write('\t');
        }
    }

    public static String escape(String text) {
        StringBuilder buf = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '<':
                    buf.append("&lt;");
                    break;
                case '>':
                    buf.append("&gt;");
                    break;
                case '&':
                    buf.append("&amp;");
                    break;
                case '"':
                    buf.append("&quot;");
                    break;
                default:
                    buf.append(c);
            }
        }
        return buf.toString();
    }

}
