package app.functional;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * A discriminated union that encapsulates successful outcome with a value of type [T]
 * or a failure with an arbitrary [Throwable] exception.
 */
public abstract class Result implements Serializable {
    public static final Companion Companion = new Companion(null);

    /**
     * Success values are returned unwrapped and only failures are wrapped, so isFailure is just an
     * instanceof check. A success value that is itself a Failure reads as a failure.
     */
    public static Object success(Object value) {
        return value;
    }

    public static final boolean isFailure(Object value) {
        return value instanceof Failure;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The marker is ignored; this constructor only forwards to the private one.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Represents the encapsulated [Throwable] exception of the failure.
     */
    public static final class Failure implements Serializable {
        public final Throwable exception;

        /**
         * The exception must be non-null, which hashCode relies on.
         */
        public Failure(Throwable exception) {
            Intrinsics.checkNotNullParameter(exception, "exception");
            this.exception = exception;
        }

        @Override
        public boolean equals(Object other) {
            // Two failures are equal only if their exceptions are equal. Throwable compares by
            // identity unless a subclass overrides equals.
            return other instanceof Failure && Intrinsics.areEqual(this.exception, ((Failure) other).exception);
        }

        @Override
        public int hashCode() {
            return this.exception.hashCode();
        }

        public String toString() {
            return "Failure(" + this.exception + ')';
        }
    }

}
