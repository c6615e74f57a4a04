/*
 * A continuation object used by SourceCollector.collectSuspend. Resuming it saves the result, sets
 * label's sign bit, and calls collectSuspend again with itself and a null first argument.
 */
package app.eldanor;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SourceCollector collector;

    public StateContinuation(SourceCollector collector, Continuation completion) {
        super(completion);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.collector.collectSuspend(null, this);
    }
}
