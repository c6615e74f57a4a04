/*
 * Coroutine body that runs a stored Callable and returns its result as the coroutine's value.
 * create copies the callable into a new instance bound to the given continuation, and invoke runs
 * that copy at once with Unit as the resume value. The body never suspends, and a failed resume
 * value or any exception from call leaves it unchanged.
 */
package androidx.room;

import kotlin.ResultKt;
import kotlin.Unit;
import coroutine.CoroutineState;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.concurrent.Callable;

public final class c_2 extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Callable j;

    public c_2(Callable callable, Continuation continuation) {
        super(2, continuation);
        this.j = callable;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new c_2(this.j, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((c_2) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            CoroutineState coroutineState = CoroutineState.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(obj);
            // Whatever call returns, null included, becomes the result of invokeSuspend.
            return this.j.call();
        } catch (Throwable th) {
            // sneakyThrow throws before returning, so this throw statement is never reached; it
            // only gives the catch block a terminating statement.
            throw sneakyThrow(th);
        }
    }

    // Rethrows any exception of the callable unchanged, checked ones included
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
