package coroutine;

import kotlin.coroutines.Continuation;
import suspend.BasicContinuationImpl;
import util.CoroutineUtils;

public final class CoroutineContinuation
extends BasicContinuationImpl {
    @Override
    public final Object invokeSuspend(Object result) {
        // A failure result is rethrown here; a success is returned unchanged.
        CoroutineUtils.throwOnFailure(result);
        return result;
    }

    public CoroutineContinuation(Continuation continuation) {
        super(continuation);
    }
}
