/*
 * Resume object for RideCancellationChecker.isCancelled. invokeSuspend records the value the
 * coroutine resumed with, flags label, and calls isCancelled again, passing null as the first
 * argument and itself as the continuation.
 */
package app.batch;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FinishContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final RideCancellationChecker processor;


    public FinishContinuation(RideCancellationChecker processor, ContinuationImpl continuation) {
        super(continuation);
        this.processor = processor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.processor.isCancelled(null, this);
    }
}
