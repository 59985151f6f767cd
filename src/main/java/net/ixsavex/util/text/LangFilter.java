/*
 * Tells which language integers are kept.
 */
package net.ixsavex.util.text;

public interface LangFilter {

    public boolean accept(int langInteger);

}
