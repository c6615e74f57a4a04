/*
 * Suspension state for RidePolylineRepository.fetchPolylines. It holds the value it resumes with
 * and a step label, and on resume re-enters that method with itself.
 */
package app.availability;

import app.trip.TripLegMetadata;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final RidePolylineRepository owner;

    public FetchContinuation(RidePolylineRepository ridePolylineRepository, ContinuationImpl completion) {
        super(completion);
        this.owner = ridePolylineRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label before calling back. The leg argument is passed as null
        // because the saved state travels in this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchPolylines((TripLegMetadata) null, this);
    }
}
