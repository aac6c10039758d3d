package app.collections;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import app.functional.Pair;
import kotlin.jvm.internal.Intrinsics;

abstract class MapsKtCore extends MapsKtJvm {

    /**
     * Returns an empty read-only map.
     */
    public static Map emptyMap() {
        return Collections.emptyMap();
    }

    /**
     * Returns a map of the given pairs in iteration order; a later pair with the same key wins.
     * Sizes 0 and 1 give read-only maps, larger ones a LinkedHashMap.
     */
    public static Map toMap(Iterable iterable) {
        Intrinsics.checkNotNullParameter(iterable, "<this>");
        int expectedSize = iterable instanceof Collection ? ((Collection) iterable).size() : 0;
        Map map = new LinkedHashMap(calculateCapacity(expectedSize));
        for (Object element : iterable) {
            Pair pair = (Pair) element;
            map.put(pair.getFirst(), pair.getSecond());
        }
        switch (map.size()) {
            case 0:
                return emptyMap();
            case 1:
                return toSingletonMap(map);
            default:
                return map;
        }
    }
}
