package app.collections;

import java.util.Map;

/**
 * Public entry point; mapCapacity delegates to MapsKtJvm.calculateCapacity.
 */
public abstract class MapsKt extends MapsKtSupport {
    /**
     * Calculates the initial capacity of a map for the expected number of entries.
     */
    public static int mapCapacity(int expectedSize) {
        // Example: 12 gives 17.
        return MapsKtJvm.calculateCapacity(expectedSize);
    }

    public static Map emptyMap() {
        return MapsKtCore.emptyMap();
    }

    public static Map toMap(Iterable iterable) {
        return MapsKtCore.toMap(iterable);
    }

}
