/*
 * Resumption state for TripChecker.isTripAllowed: invokeSuspend stores the result, sets the sign
 * bit of label to flag a resumption, and re-enters isTripAllowed with itself. handler and session
 * are mutable slots for a TripMetadata and a TripChecker, set outside this class.
 */
package app.orders.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.trip.TripMetadata;

public final class ResultContinuation extends ContinuationImpl {

    public TripMetadata handler;
    public TripChecker session;
    public Object result;
    public int label;
    public final TripChecker tripChecker;

    public ResultContinuation(TripChecker tripChecker, ContinuationImpl continuation) {
        super(continuation);
        this.tripChecker = tripChecker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.tripChecker.isTripAllowed(null, this);
    }
}
