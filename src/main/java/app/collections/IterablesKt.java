package app.collections;

import java.util.Collection;

import kotlin.jvm.internal.Intrinsics;

abstract class IterablesKt extends CollectionsKtCore {

    /**
     * Returns the size of this iterable if it is known, or the specified [default_] value otherwise.
     */
    public static int collectionSizeOrDefault(Iterable iterable, int default_) {
        Intrinsics.checkNotNullParameter(iterable, "<this>");
        return iterable instanceof Collection ? ((Collection) iterable).size() : default_;
    }
}
