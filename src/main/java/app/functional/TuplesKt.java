package app.functional;

/**
 * Creates a tuple of type [Pair] from this and [that].
 */
public abstract class TuplesKt {
    public static Pair to(Object first, Object that) {
        return new Pair(first, that);
    }
}
