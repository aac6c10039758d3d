package app.functional;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

/**
 * A tuple of two values.
 *
 * @param first first value
 * @param second second value
 */
public final class Pair implements Serializable {
    private final Object first;
    private final Object second;

    public Pair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    public final Object getFirst() {
        return this.first;
    }

    public final Object getSecond() {
        return this.second;
    }

    /**
     * The first value, as destructuring reads it; the same reference as getFirst.
     */
    public final Object component1(){
        return first;
    }

    /**
     * The second value, as destructuring reads it; the same reference as getSecond.
     */
    public final Object component2(){
        return second;
    }

    @Override
    public boolean equals(Object o1) {

        if (this == o1) return true;
        if (!(o1 instanceof Pair)) return false;

        Pair pair = (Pair) o1;

        // areEqual treats two nulls as equal, so (null, x) equals (null, x).
        if (!Intrinsics.areEqual(first, pair.first)) return false;
        if (!Intrinsics.areEqual(second, pair.second)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        Object value = this.first;
        // Example: hashes 1 and 2 give 1*31 + 2 = 33, and a null part counts as 0. This matches
        // equals.
        int result = (value != null ? value.hashCode() : 0) * 31;
        value = this.second;
        result += value != null ? value.hashCode() : 0;
        return result;
    }

    @Override
    public String toString() {
        // Prints as "(a, b)", with null shown as "null".
        return "(" + this.first + ", " + this.second + ")";
    }

}
