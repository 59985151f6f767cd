/*
 * Writes elements one call at a time: openTag for an element with children, startOpenTag,
 * addAttribute and endOpenTag or closeEmptyTag for one with attributes, addText for content.
 * Every opened element starts on a new line indented by its depth, unless the indent level given
 * is negative. closeTag writes its tag where the writer stands (after a text, or after
 * XMLUtils.writeTabs), closeParentTag on a new indented line.
 */
package net.ixsavex.util.xml;

import java.io.IOException;
import java.io.Writer;

public class XMLWriter {

    private Writer writer;
    private int indentLevel;

    XMLWriter(Writer writer, int indentLevel) {
        this.writer = writer;
        this.indentLevel = indentLevel;
    }

    public void appendXMLDeclaration() throws IOException {
        writer.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
    }

    public void openTag(String name) throws IOException {
        startOpenTag(name);
        endOpenTag();
    }

    public void startOpenTag(String name) throws IOException {
        XMLUtils.writeTabs(writer, indentLevel);
        writer.write('<');
        writer.write(name);
    }

    public void addAttribute(String name, String value) throws IOException {
        writer.write(' ');
        writer.write(name);
        writer.write("=\"");
        writer.write(XMLUtils.escape(value));
        writer.write('"');
    }

    public void endOpenTag() throws IOException {
        writer.write('>');
        if (indentLevel >= 0) {
            indentLevel++;
        }
    }

    public void closeEmptyTag() throws IOException {
        writer.write("/>");
    }

    public void addText(String text) throws IOException {
        writer.write(XMLUtils.escape(text));
    }

    /**
     * Closes an element holding other elements, on its own indented line.
     */
    public void closeParentTag(String name) throws IOException {
        if (indentLevel > 0) {
            indentLevel--;
        }
        XMLUtils.writeTabs(writer, indentLevel);
        writer.write("</");
        writer.write(name);
        writer.write('>');
    }

    /**
     * Closes an element; for one holding only text, call it right after addText.
     */
    public void closeTag(String name) throws IOException {
        if (indentLevel > 0) {
            indentLevel--;
        }
        writer.write("</");
        writer.write(name);
        writer.write('>');
    }

}
