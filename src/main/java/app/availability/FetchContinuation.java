package app.availability;

import Sr.c_2;

public final class FetchContinuation extends c_2 {
    public Object result;
    public int label;
    public final RidePolylineRepository owner;

    public FetchContinuation(RidePolylineRepository ridePolylineRepository, c_2 completion) {
        super(completion);
        this.owner = ridePolylineRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label on each resume, then re-enters fetchPolylines with this
        // continuation and a null first argument.
        this.label |= Integer.MIN_VALUE;
        return RidePolylineRepository.fetchPolylines(this.owner, null, this);
    }
}
