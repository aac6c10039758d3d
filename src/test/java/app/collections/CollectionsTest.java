/*
 * Checks the collection helpers as callers reach them, through the CollectionsKt, ArraysKt and
 * MapsKt classes, with plain JUnit and no Android runtime.
 */
package app.collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.functional.Pair;

import org.junit.Test;

public class CollectionsTest {

    @Test
    public void publicHelpersBuildListsPairsAndMaps() {
        assertEquals(Arrays.asList("a", "b"), CollectionsKt.listOf("a", "b"));
        assertEquals(Collections.emptyList(), CollectionsKt.listOf());
        // zipIterables stops at the shorter input, so the third number has no partner and is
        // dropped.
        assertEquals(Arrays.asList(new Pair(1, "a"), new Pair(2, "b")),
                CollectionsKt.zipIterables(Arrays.asList(1, 2, 3), Arrays.asList("a", "b")));
        assertEquals(3, CollectionsKt.collectionSizeOrDefault(Arrays.asList(1, 2, 3), 10));
        // A lambda iterable is not a Collection, so its size is unknown and the default 10 comes
        // back even though it holds one element.
        assertEquals(10, CollectionsKt.collectionSizeOrDefault(() -> Arrays.asList(1).iterator(), 10));
        assertThrows(ArithmeticException.class, CollectionsKt::throwIndexOverflow);
        assertEquals(Arrays.asList("a", "b"), ArraysKt.filterNotNullToList(new Object[]{"a", null, "b"}));
        assertEquals("x", ArraysKt.singleOrNull(new Object[]{"x"}));
        assertNull(ArraysKt.singleOrNull(new Object[]{"x", "y"}));
        assertEquals(Collections.emptyMap(), MapsKt.emptyMap());

        // Key a appears twice: the later value 3 replaces 1, but the key keeps its first position,
        // so a still comes before b.
        Map map = MapsKt.toMap(Arrays.asList(new Pair("a", 1), new Pair("b", 2), new Pair("a", 3)));
        assertEquals("{a=3, b=2}", map.toString());
        // A single distinct pair takes the singleton branch.
        assertEquals(Collections.singletonMap("a", 1), MapsKt.toMap(Collections.singleton(new Pair("a", 1))));
        assertEquals(Collections.emptyMap(), MapsKt.toMap(new ArrayList()));
    }

    @Test
    public void simplifyListGivesEmptySingletonOrTheListItself() {
        assertSame(EmptyList.INSTANCE, CollectionsKt.simplifyList(new ArrayList()));
        List one = CollectionsKt.simplifyList(new ArrayList(Arrays.asList("a")));
        assertEquals(Arrays.asList("a"), one);
        // The one-element result is read-only, so adding to it throws.
        assertThrows(UnsupportedOperationException.class, () -> one.add("b"));
        List two = new ArrayList(Arrays.asList("a", "b"));
        // With two or more elements, the same list object comes back, not a copy.
        assertSame(two, CollectionsKt.simplifyList(two));
    }

    @Test
    public void singleThrowsForEmptyAndForMany() {
        assertEquals('c', ArraysKt.single(new char[]{'c'}));
        assertThrows(java.util.NoSuchElementException.class, () -> ArraysKt.single(new char[0]));
        assertThrows(IllegalArgumentException.class, () -> ArraysKt.single(new char[]{'a', 'b'}));
    }

    @Test
    public void mapCapacityHasThreeRanges() {
        // Per these assertions, a negative expected size passes through unchanged, 2 gives 3 and
        // 12 gives 17 in the middle range, and a very large size is capped at Integer.MAX_VALUE.
        assertEquals(-1, MapsKt.mapCapacity(-1));
        assertEquals(3, MapsKt.mapCapacity(2));
        assertEquals(17, MapsKt.mapCapacity(12));
        assertEquals(Integer.MAX_VALUE, MapsKt.mapCapacity(1 << 30));
    }
}
