/*
 * Checks the small functional types by what they visibly do: Pair equality, hash and text; Result
 * failure tests and equality; Unit's text; suppressed exceptions; and when a Lazy runs its
 * initializer.
 */
package app.functional;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

/** In Robolectric: Kotlin's addSuppressed looks up android.os.Build, which only its sandbox loads. */
@org.junit.runner.RunWith(org.robolectric.RobolectricTestRunner.class)
public class FunctionalTest {

    @Test
    public void pairResultUnitAndSuppressedExceptionsWork() {
        assertEquals(new Pair(null, 2), TuplesKt.to(null, 2));
        assertNotEquals(new Pair(1, 2), new Pair(2, 1));
        // 33 matches 31 times the first hash, 1, plus the second, 2.
        assertEquals(33, new Pair(1, 2).hashCode());
        assertEquals("(1, null)", new Pair(1, null).toString());

        IllegalStateException error = new IllegalStateException("x");
        assertTrue(Result.isFailure(ResultKt.createFailure(error)));
        assertFalse(Result.isFailure(Result.success("value")));
        // Failures compare by their exception: the same instance gives equal results, while a new
        // exception with the same message does not.
        assertEquals(ResultKt.createFailure(error), ResultKt.createFailure(error));
        assertNotEquals(ResultKt.createFailure(error), ResultKt.createFailure(new IllegalStateException("x")));
        assertEquals("kotlin.Unit", Unit.INSTANCE.toString());

        RuntimeException suppressed = new RuntimeException();
        ThrowableUtils.addSuppressedException(error, suppressed);
        // Adding an exception to itself is ignored, so only the first suppressed one is recorded.
        ThrowableUtils.addSuppressedException(error, error);
        assertSame(suppressed, error.getSuppressed()[0]);
        assertEquals(1, error.getSuppressed().length);
    }

    @Test
    public void lazyRunsItsInitializerOnceAndRetriesAfterAThrow() {
        AtomicInteger runs = new AtomicInteger();
        Lazy lazy = LazyKt.lazy(() -> {
            // The first run throws, so the first getValue fails and leaves the value uncomputed;
            // the second run succeeds and its result is kept.
            if (runs.incrementAndGet() == 1) {
                throw new IllegalStateException("first run");
            }
            return "value " + runs.get();
        });
        assertEquals("Lazy value not initialized yet.", lazy.toString());
        assertThrows(IllegalStateException.class, lazy::getValue);
        assertFalse(lazy.isInitialized());
        assertEquals("value 2", lazy.getValue());
        assertEquals("value 2", lazy.getValue());
        // There are two runs in all, because the repeated read reuses the stored value.
        assertEquals(2, runs.get());
        assertEquals("value 2", lazy.toString());
    }
}
