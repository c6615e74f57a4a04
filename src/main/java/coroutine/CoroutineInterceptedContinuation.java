/*
 * A continuation that passes an explicit CoroutineContext to ContinuationImpl. The context is
 * taken from the constructor rather than from the completion continuation.
 */
package coroutine;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CoroutineInterceptedContinuation
extends ContinuationImpl {
    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failure carried in the result. Otherwise the value goes back unchanged.
        ResultKt.throwOnFailure(result);
        return result;
    }

    public CoroutineInterceptedContinuation(Continuation continuation, CoroutineContext context) {
        super(continuation, context);
    }
}
