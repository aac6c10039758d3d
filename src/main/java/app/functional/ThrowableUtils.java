package app.functional;

import kotlin.internal.PlatformImplementationsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Adds [exception] to the list of suppressed exceptions of this exception.
 */
abstract class ThrowableUtils {
    /**
     * Both arguments must be non-null. Self-suppression is skipped because Throwable.addSuppressed
     * rejects it with IllegalArgumentException.
     */
    public static void addSuppressedException(Throwable receiver, Throwable exception) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        Intrinsics.checkNotNullParameter(exception, "exception");
        if (receiver != exception) {
          PlatformImplementationsKt.IMPLEMENTATIONS.addSuppressed(receiver, exception);
        }
    }
}
