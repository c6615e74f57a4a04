package androidx.lifecycle;

import kotlin.ResultKt;
import kotlin.Unit;
import coroutine.CoroutineState;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Coroutine body that passes the stored use case to the target's observeForever; created with arity 2 to
 * match the two-argument invoke.
 */
public final class n_2 extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LiveData j;
    public final Observer k;

    public n_2(LiveData target, Observer addOrderUseCase, Continuation continuation) {
        super(2, continuation);
        this.j = target;
        this.k = addOrderUseCase;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new n_2(this.j, this.k, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((n_2) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineState coroutineState = CoroutineState.COROUTINE_SUSPENDED;
        // A failure passed in as the resume value is rethrown before observeForever runs; the body never
        // suspends and always finishes with Unit.
        ResultKt.throwOnFailure(obj);
        this.j.observeForever(this.k);
        return Unit.INSTANCE;
    }
}
