package androidx.lifecycle;

import kotlin.ResultKt;
import kotlin.Unit;
import coroutine.CoroutineState;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Coroutine body that passes the stored observer to the target's observeForever; invoke builds a fresh
 * copy through create and runs it.
 */
public final class o_2 extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LiveData j;
    public final Observer k;

    public o_2(LiveData target, Observer observer, Continuation continuation) {
        super(2, continuation);
        this.j = target;
        this.k = observer;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new o_2(this.j, this.k, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((o_2) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineState coroutineState = CoroutineState.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here, so observeForever is not called.
        ResultKt.throwOnFailure(obj);
        this.j.observeForever(this.k);
        return Unit.INSTANCE;
    }
}
