/*
 * Keeps the suspended state of ReservationRelease.releaseReservation between resumptions, in
 * fields for the current object, the delivered result and the step label.
 */
package app.coroutine2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateContinuation extends ContinuationImpl {
    public ReservationRelease current;
    public Object result;
    public int label;
    public final ReservationRelease owner;

    public StateContinuation(ReservationRelease reservationRelease, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = reservationRelease;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // In Kotlin's suspend-function convention, the top bit of label marks a resumed call
        // before control goes back into releaseReservation.
        this.label |= Integer.MIN_VALUE;
        return this.owner.releaseReservation(this);
    }
}
