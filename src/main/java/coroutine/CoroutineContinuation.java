/*
 * A continuation on Kotlin's restricted base, which takes no coroutine context of its own.
 */
package coroutine;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl;

public final class CoroutineContinuation
extends RestrictedContinuationImpl {
    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failure wrapped in the result. A success value is returned as it is.
        ResultKt.throwOnFailure(result);
        return result;
    }

    public CoroutineContinuation(Continuation continuation) {
        super(continuation);
    }
}
