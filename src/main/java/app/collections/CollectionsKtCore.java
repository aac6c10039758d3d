package app.collections;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

abstract class CollectionsKtCore extends CollectionsUtilJvm {

    /**
     * Returns an empty read-only list.
     */
    public static final List emptyList() {
        // Every call returns the same EmptyList.INSTANCE.
        return EmptyList.INSTANCE;
    }

    /**
     * Returns a list of the given elements, or an empty list if none are given.
     */
    public static List listOf(Object... elements) {
        Intrinsics.checkNotNullParameter(elements, "elements");
        // Zero elements give the shared empty list instead of wrapping an empty array.
        return elements.length > 0 ? ArraysKtJvm.asList(elements) : emptyList();
    }

    public static List optimizeReadOnlyList(List builder) {
        Intrinsics.checkNotNullParameter(builder, "<this>");
        List result;
        // Sizes 0 and 1 give immutable lists. Larger sizes return builder itself, which stays
        // mutable if it was.
        switch (builder.size()) {
            case 0:
                result = emptyList();
                break;
            case 1:
                result = CollectionsUtilJvm.singletonList(builder.get(0));
                break;
            default:
                result = builder;
        }
        return result;
    }


    /**
     * Throws an exception if an index overflow happened in the iteration functions that have an index parameter.
     */
     public static void throwIndexOverflow() {
        // Always throws; it never returns normally.
        throw new ArithmeticException("Index overflow has happened.");
    }
    }
