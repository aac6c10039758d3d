package app.functional;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Creates a new instance of the [SynchronizedLazyImpl] class.
 */
abstract class LazyKt {
    /**
     * Mask 2 drops the lock argument, so the returned lazy locks on itself.
     */
    public static Lazy lazy(Function0 initializer) {
        Intrinsics.checkNotNullParameter(initializer, "initializer");
        return new SynchronizedLazyImpl(initializer, null, 2, null);
    }

}
