package app.functional;

/**
 * A value that is computed on its first access.
 */
public interface Lazy {
    Object getValue();

    boolean isInitialized();
}
