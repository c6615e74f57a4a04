/*
 * Keeps the suspended state of CartReservationRelease.releaseCartReservation between resumptions,
 * in fields for the current object, the delivered result and the step label.
 */
package app.coroutine2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ActionContinuation extends ContinuationImpl {
    public CartReservationRelease current;
    public Object result;
    public int label;
    public final CartReservationRelease owner;

    public ActionContinuation(CartReservationRelease cartReservationRelease, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = cartReservationRelease;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // In Kotlin's suspend-function convention, the top bit of label marks a resumed call
        // before control goes back into releaseCartReservation.
        this.label |= Integer.MIN_VALUE;
        return this.owner.releaseCartReservation(this);
    }
}
