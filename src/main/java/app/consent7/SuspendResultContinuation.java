/*
 * Resumes a suspended LocationFetcher.fetchLocation call by re-entering it with this continuation
 * and boxing any non-suspended outcome in a Result.
 */
package app.consent7;

import kotlin.Result;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import coroutine.CoroutineState;

public final class SuspendResultContinuation extends ContinuationImpl {
    public LocationFetcher target;
    public Object result;
    public int label;
    public final LocationFetcher delegate;

    public SuspendResultContinuation(LocationFetcher delegate, ContinuationImpl completion) {
        super(completion);
        this.delegate = delegate;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the top bit marks the continuation as resuming, so fetchLocation reuses this
        // object instead of wrapping it again.
        label |= 0x80000000;
        Object outcome = delegate.fetchLocation(null, null, null, this);
        if (outcome == CoroutineState.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return new Result(outcome);
    }
}
