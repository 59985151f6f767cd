/*
 * Copy-on-write helpers for listener arrays: the caller passes the array to return, one longer or
 * one shorter, and gets the original back when nothing changes.
 */
package net.ixsavex.util.collections;

public class ArrayUtils {

    private ArrayUtils() {
    }

    public static Object[] addUnique(Object[] array, Object item, Object[] newArray) {
        for (Object object : array) {
            if (object == item) {
                return array;
            }
        }
        System.arraycopy(array, 0, newArray, 0, array.length);
        newArray[array.length] = item;
        return newArray;
    }

    public static Object[] removeUnique(Object[] array, Object item, Object[] newArray) {
        int idx = -1;
        for (int i = 0; i < array.length; i++) {
            if (array[i] == item) {
                idx = i;
                break;
            }
        }
        if (idx == -1) {
            return array;
        }
        System.arraycopy(array, 0, newArray, 0, idx);
        System.arraycopy(array, idx + 1, newArray, idx, array.length - idx - 1);
        return newArray;
    }

}
