/*
 * Computes a value on first request and caches it, using double-checked locking so that a
 * successful initializer runs only once across threads. The value field holds the
 * UninitializedValue sentinel until then. getValue reads it without locking and enters the lock
 * only while it still sees the sentinel. After success the initializer reference is dropped, and
 * isInitialized and toString read the same field.
 */
package app.functional;

import java.io.Serializable;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * A lazy value whose initializer runs once, guarded by an optional [lock], or by this instance
 * if the [lock] is not specified.
 */
final class SynchronizedLazyImpl implements Lazy, Serializable {
    private Function0 initializer;
    /**
     * volatile makes the value written inside the lock visible to threads taking the unlocked fast
     * path.
     */
    private volatile Object value;
    private final Object lock;

    public SynchronizedLazyImpl(Function0 initializer, Object lock) {
        Intrinsics.checkNotNullParameter(initializer, "initializer");
        this.initializer = initializer;
        this.value = UninitializedValue.INSTANCE;
        // With no lock given, the instance itself is the monitor, so outside code synchronizing on
        // this object also contends with initialization.
        this.lock = lock != null ? lock : this;
    }

    public boolean isInitialized() {
        return this.value != UninitializedValue.INSTANCE;
    }

    public Object getValue() {
        Object currentValue = this.value;
        UninitializedValue uninitialized = UninitializedValue.INSTANCE;
        if (currentValue != uninitialized) {
            return currentValue;
        } else {
            synchronized(this.lock) {
                // The value is read again under the lock because another thread may have finished
                // initializing between the first check and acquiring the monitor.
                currentValue = this.value;
                if (currentValue == uninitialized) {
                    Function0 initializerFunction = this.initializer;
                    Intrinsics.checkNotNull(initializerFunction);
                    currentValue = initializerFunction.invoke();
                    this.value = currentValue;
                    // The initializer is cleared only after the value is stored; if invoke throws,
                    // value stays the sentinel and a later call retries with the same initializer.
                    this.initializer = null;
                }

            }

            return currentValue;
        }
    }

    public String toString() {

        // getValue is called only when the value is already initialized, so printing never
        // triggers the initializer.
        return this.isInitialized() ? String.valueOf(this.getValue()) : "Lazy value not initialized yet.";
    }

    /**
     * LazyKt passes mask 2, so the lock argument is ignored and the instance locks on itself.
     */
    public SynchronizedLazyImpl(Function0 initializer, Object lock, int mask, DefaultConstructorMarker marker) {
        // bit 2 of the mask means the lock was not given
        this(initializer, (mask & 2) != 0 ? null : lock);
    }
}
