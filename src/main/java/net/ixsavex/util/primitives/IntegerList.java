/*
 * Read-only indexed list of ints.
 */
package net.ixsavex.util.primitives;

public interface IntegerList {

    public int getIntegerCount();

    public int getInteger(int index);

}
