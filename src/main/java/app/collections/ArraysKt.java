package app.collections;

import java.util.List;

public abstract class ArraysKt extends ArraysKtBase {

    /**
     * Public entry point that delegates to ArraysKtBase.
     */
    public static List filterNotNullToList(Object[] array) {
        return ArraysKtBase.filterNotNullToList(array);
    }

    /**
     * Returns the single element, or throws an exception if the array is empty or has more than one element.
     */

    public static char single(char[] chars) {
        // Throws NoSuchElementException when the array is empty and IllegalArgumentException when
        // it has more than one element.
        return ArraysKtBase.single(chars);
    }

    /**
     * Returns the single element, or `null` if the array is empty or has more than one element.
     */


    public static Object singleOrNull(Object[] array) {
        return ArraysKtBase.singleOrNull(array);
    }
}
