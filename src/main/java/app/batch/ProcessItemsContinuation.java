/*
 * Resume object for RideCancellationChecker.hasCancelledRide. invokeSuspend stores the resumed
 * value, flags label and calls hasCancelledRide again, with itself in place of real arguments.
 */
package app.batch;

import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProcessItemsContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public Iterator items;
    public RideCancellationChecker cachedProcessor;
    public final RideCancellationChecker processor;


    public ProcessItemsContinuation(RideCancellationChecker processor, ContinuationImpl continuation) {
        super(continuation);
        this.processor = processor;
    }


    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing with Integer.MIN_VALUE sets only the sign bit and keeps the low bits, so label 2
        // becomes Integer.MIN_VALUE + 2.
        this.label |= Integer.MIN_VALUE;
        return this.processor.hasCancelledRide(null, this);
    }
}
