package app.orders.sync;

import Sr.c_2;
import app.trip.TripMetadata;

public final class ResultContinuation extends c_2 {

    public TripMetadata handler;
    public TripChecker session;
    public Object result;
    public int label;
    public final TripChecker tripChecker;

    public ResultContinuation(TripChecker tripChecker, c_2 continuation) {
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
