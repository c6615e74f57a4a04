/*
 * Continuation for TripAlarmScheduler.scheduleAlarms. On resume it keeps the incoming result,
 * flags label, and calls scheduleAlarms again with null arguments and itself.
 */
package app.support2;

import app.orders.model.GeofencingConfig;

public final class SuspendContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public TripAlarmScheduler callee;
    public GeofencingConfig context;
    public long startTime;
    public long deadline;
    public long attempt;
    public Object result;
    public int label;
    public final TripAlarmScheduler owner;

    public SuspendContinuation(TripAlarmScheduler owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR with 0x80000000 sets only the sign bit and keeps the low bits, so a label of 2
        // becomes 0x80000002.
        this.label |= 0x80000000;
        return owner.scheduleAlarms(null, null, this);
    }
}
