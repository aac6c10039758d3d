package app.collections;

import java.util.Collections;
import java.util.Map;

import app.functional.Pair;
import kotlin.jvm.internal.Intrinsics;

abstract class MapsKtJvm extends MapsKtBase {

    /**
     * Returns a new read-only map containing only the specified entry.
     */
    public static final Map mapOfPair( Pair pair) {
        Intrinsics.checkNotNullParameter(pair, "pair");
        // singletonMap is immutable and accepts a null key and a null value.
        Map map = Collections.singletonMap(pair.component1(), pair.component2());
        Intrinsics.checkNotNullExpressionValue(map, "singletonMap(pair.first, pair.second)");

        return map;
    }

    /**
     * Returns a new read-only map containing only the first entry of this map.
     */
    public static final Map toSingletonMap(Map map) {
        Intrinsics.checkNotNullParameter(map, "<this>");

        // The map must not be empty, because next() throws NoSuchElementException. Which entry
        // comes first depends on the map's iteration order.
        Map.Entry entry = (Map.Entry)map.entrySet().iterator().next();
        Map singleton = Collections.singletonMap(entry.getKey(), entry.getValue());
        Intrinsics.checkNotNullExpressionValue(singleton, "with(entries.iterator().…ingletonMap(key, value) }");
        return singleton;
    }

    /**
     *  Calculates the initial capacity of a map for the expected number of entries.
     */
    public static int calculateCapacity(int expectedSize) {
        // negative sizes are returned unchanged
        int capacity = expectedSize;
        if (expectedSize >= 0) {
            // Sizes 0 to 2 get one extra slot, so 0 gives 1 and 2 gives 3.
            if (expectedSize < 3 ) {
                capacity = expectedSize+1;
            } else {
                // Below 2^30, dividing by 0.75 (HashMap's default load factor) and truncating
                // avoids a resize. For example, 3 gives 5 and 100 gives 134.
                if (expectedSize < 1073741824) {
                    capacity = (int) ((expectedSize / 0.75F) + 1.0F);
                }else {
                    // From 2^30 up, the capacity is capped at Integer.MAX_VALUE.
                    capacity=Integer.MAX_VALUE;
                }
            }
        }
        return capacity;
    }

}
