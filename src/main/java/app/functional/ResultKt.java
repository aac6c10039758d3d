/*
 * Wraps a non-null Throwable in a Result.Failure, which Result.isFailure recognises by its type.
 */
package app.functional;

import kotlin.jvm.internal.Intrinsics;

abstract class ResultKt {

    public static final Object createFailure(Throwable exception) {
        Intrinsics.checkNotNullParameter(exception, "exception");
        return new Result.Failure(exception);
    }
}
