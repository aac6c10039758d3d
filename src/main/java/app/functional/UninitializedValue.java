package app.functional;

/**
 * Marks a lazy value that has not been computed yet.
 */
final class UninitializedValue {
    public static final UninitializedValue INSTANCE = new UninitializedValue();

    private UninitializedValue() {
    }
}
