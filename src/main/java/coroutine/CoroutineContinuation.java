package coroutine;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import suspend.BasicContinuationImpl;

public final class CoroutineContinuation
extends BasicContinuationImpl {
    @Override
    public final Object invokeSuspend(Object result) {
        // A failure result is rethrown here; a success is returned unchanged.
        ResultKt.throwOnFailure(result);
        return result;
    }

    public CoroutineContinuation(Continuation continuation) {
        super(continuation);
    }
}
