/*
 * Builds IntegerList instances from a single language integer or from a collection.
 */
package net.ixsavex.util.primitives;

import java.util.Collection;

public class IntegerListUtils {

    private IntegerListUtils() {
    }

    /**
     * Returns a list of exactly one int, for a setting that takes a list of languages but needs
     * only one.
     */
    public static IntegerList fromLangInteger(int langInteger) {
        return new ArrayIntegerList(new int[]{langInteger});
    }

    /**
     * Copies the values into a new array in the collection's iteration order, so later changes to
     * the collection don't show in the list; a null element throws NullPointerException when it is
     * unboxed.
     */
    public static IntegerList fromCollection(Collection<Integer> collection) {
        int[] array = new int[collection.size()];
        int i = 0;
        for (Integer integer : collection) {
            array[i] = integer;
            i++;
        }
        return new ArrayIntegerList(array);
    }


    /**
     * Wraps the given array without copying it; both factories pass an array built only for it.
     */
    private static class ArrayIntegerList implements IntegerList {

        private int[] array;

        private ArrayIntegerList(int[] array) {
            this.array = array;
        }

        public int getIntegerCount() {
            return array.length;
        }

        /**
         * An index outside 0 to count minus one throws ArrayIndexOutOfBoundsException.
         */
        public int getInteger(int index) {
            return array[index];
        }

    }

}
