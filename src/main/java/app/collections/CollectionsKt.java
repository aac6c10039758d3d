package app.collections;

import java.util.List;

/**
 * Public entry point; each method delegates to a package-level implementation.
 */
public abstract class CollectionsKt extends CollectionsKtIterables {


    /**
     * Returns a list of the given elements, or an empty list if none are given.
     */
    public static List listOf(Object... elements) {
        // For non-empty input the list wraps the argument array, so later writes to that array
        // show in the list.
        return CollectionsKtCore.listOf(elements);
    }

    /**
     * Returns an empty or single-element list for lists of size 0 or 1, otherwise the list itself.
     */
    public static List simplifyList(List list) {
        // Size 1 returns a new immutable singleton. Sizes of 2 or more return the same list object
        // unchanged.
        return CollectionsKtCore.optimizeReadOnlyList(list);
    }

    /**
     * Throws an exception if an index overflow happened in the iteration functions that have an index parameter.
     */
    public static void throwIndexOverflow() {
        CollectionsKtCore.throwIndexOverflow();
    }

    public static int collectionSizeOrDefault(Iterable iterable, int default_) {
        return IterablesKt.collectionSizeOrDefault(iterable, default_);
    }

    /**
     * Returns a list of pairs built from the elements of `this` collection and the [other] collection with the same index.
     * The returned list has length of the shortest collection.
     */
    public static List zipIterables(Iterable iterable, Iterable other) {
        // Stops at the shorter input, so [1, 2, 3] with [a, b] gives two pairs.
        return CollectionsKtIterables.zipIterables(iterable, other);
    }

    }
