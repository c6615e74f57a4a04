/*
 * Suspension state for RtiAvailabilityUseCase.checkRtiAvailability. Besides the resume value and
 * step label, it keeps a use case and trip metadata across a suspension.
 */
package app.availability;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.trip.TripMetadata;

public final class RouteContinuation extends ContinuationImpl {
    public Object result;
    public RtiAvailabilityUseCase route;
    public int label;
    public final RtiAvailabilityUseCase owner;
    public TripMetadata token;

    public RouteContinuation(RtiAvailabilityUseCase rtiAvailabilityUseCase, ContinuationImpl completion) {
        super(completion);
        this.owner = rtiAvailabilityUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Re-enters checkRtiAvailability with null metadata and this continuation, after marking
        // label's top bit.
        return this.owner.checkRtiAvailability(null, this);
    }
}
