package app.coroutine.state;

// Suspension state for TripCartSync.invoke.
public final class FetchContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public TripCartSync caller;
    public String name;
    public Object result;
    /**
     * The sign bit is reused as the resumption flag, so state values must stay within the lower 31
     * bits.
     */
    public int label;
    public final TripCartSync owner;

    public FetchContinuation(TripCartSync tripCartSync, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = tripCartSync;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the call as a resumption rather than a fresh invocation.
        this.label |= Integer.MIN_VALUE;
        // The other arguments are null because this object carries the state needed to resume.
        return this.owner.invoke(null, null, this);
    }
}
