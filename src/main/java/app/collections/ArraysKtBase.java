/*
 * Null-filtering and single-element helpers for arrays. Each rejects a null receiver through
 * Intrinsics before touching it. filterNotNullToList hands a fresh ArrayList to filterNotNullTo,
 * so both use one copying loop. single and singleOrNull read only the array length and its first
 * slot.
 */
package app.collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.Intrinsics;

abstract class ArraysKtBase extends ArraysKtJvm {
    public static List filterNotNullToList(Object[] array) {
        Intrinsics.checkNotNullParameter(array, "<this>");
        // The destination is always a new ArrayList, so the cast back to List holds; for {null,
        // "a", null} the result is ["a"].
        return (List)filterNotNullTo(array, new ArrayList());
    }

    public static final Collection filterNotNullTo(Object[] array, Collection destination) {
        Intrinsics.checkNotNullParameter(array, "<this>");
        Intrinsics.checkNotNullParameter(destination, "destination");
        int length = array.length;

        for(int index = 0; index < length; ++index) {
            Object element = array[index];
            if (element != null) {
                destination.add(element);
            }
        }

        return destination;
    }

    public static char single(char[] chars) {
        Intrinsics.checkNotNullParameter(chars, "<this>");

        // Length decides the outcome: 0 throws NoSuchElementException, 1 returns chars[0], and
        // anything larger throws IllegalArgumentException, so callers tell the two failures apart
        // by exception type.
        switch(chars.length) {
            case 0:
                throw new NoSuchElementException("Array is empty.");
            case 1:
                return chars[0];
            default:
                throw new IllegalArgumentException("Array has more than one element.");
        }
    }

    public static Object singleOrNull(Object[] array) {
        Intrinsics.checkNotNullParameter(array, "<this>");
        // Null is returned both for lengths other than one and for a one-slot array holding null,
        // so a null result does not prove the array was empty.
        return array.length == 1 ? array[0] : null;
    }
}
