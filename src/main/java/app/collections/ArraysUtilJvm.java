/*
 * Wraps the array through Arrays.asList, so the list is fixed-size and writes through to the
 * array.
 */
package app.collections;

import java.util.Arrays;
import java.util.List;

abstract class ArraysUtilJvm {
    static List asListImpl(Object[] array) {
        return Arrays.asList(array);
    }
}
