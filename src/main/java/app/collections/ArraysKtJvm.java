package app.collections;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

abstract class ArraysKtJvm extends ArraysKtCommon {

    /**
     * Returns a [List] of type [T] that wraps the original array.
     */
    public static final List asList(Object[] array) {
        // The list is backed by the array. set writes through to it, and add or remove throws
        // UnsupportedOperationException.
        Intrinsics.checkNotNullParameter(array, "<this>");
        List list = ArraysUtilJvm.asListImpl(array);
        Intrinsics.checkNotNullExpressionValue(list, "asList(this)");
        return list;
    }
}
