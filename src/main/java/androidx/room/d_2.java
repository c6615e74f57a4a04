/*
 * Coroutine body that runs a stored Callable and hands the outcome to a separate
 * CancellableContinuation instead of returning it. A normal result resumes that continuation with
 * the value, and any Throwable from call resumes it with a failure, so errors reach whoever waits
 * on that continuation rather than this coroutine. The body itself never suspends and finishes
 * with Unit.
 */
package androidx.room;

import kotlin.ResultKt;
import kotlin.Unit;
import coroutine.CoroutineState;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CancellableContinuation;

import java.util.concurrent.Callable;

public final class d_2 extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Callable j;
    public final CancellableContinuation k;

    public d_2(Callable callable, CancellableContinuation resultContinuation, Continuation continuation) {
        super(2, continuation);
        this.j = callable;
        this.k = resultContinuation;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new d_2(this.j, this.k, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((d_2) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CancellableContinuation resultContinuation = this.k;
        CoroutineState coroutineState = CoroutineState.COROUTINE_SUSPENDED;
        // A failed resume value for this body is rethrown here before the callable runs, and the
        // result continuation is then not resumed at all.
        ResultKt.throwOnFailure(obj);
        try {
            resultContinuation.resumeWith(this.j.call());
        } catch (Throwable th) {
            // createFailure wraps the exception as a failed Result, the form resumeWith takes for
            // an error.
            resultContinuation.resumeWith(ResultKt.createFailure(th));
        }
        // Unit completes this coroutine whether call succeeded or failed.
        return Unit.INSTANCE;
    }
}
