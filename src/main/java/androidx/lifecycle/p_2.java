package androidx.lifecycle;

import kotlin.ResultKt;
import kotlin.Unit;
import coroutine.CoroutineState;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Same shape as o_2, but the stored observer goes to the target's removeObserver instead of observeForever.
 */
public final class p_2 extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LiveData j;
    public final Observer k;

    public p_2(LiveData target, Observer observer, Continuation continuation) {
        super(2, continuation);
        this.j = target;
        this.k = observer;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new p_2(this.j, this.k, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((p_2) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineState coroutineState = CoroutineState.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here, so removeObserver is not called.
        ResultKt.throwOnFailure(obj);
        this.j.removeObserver(this.k);
        return Unit.INSTANCE;
    }
}
