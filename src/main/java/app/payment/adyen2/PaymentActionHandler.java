/*
 * A Function1 callback that sends a ConsumableEvent to one of two holders on
 * AdyenPaymentViewModel. $r8$classId, fixed at construction, picks the holder.
 */
package app.payment.adyen2;

import app.event.ConsumableEvent;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class PaymentActionHandler implements Function1 {
    public final int $r8$classId;
    public final AdyenPaymentViewModel owner;

    public PaymentActionHandler(AdyenPaymentViewModel adyenPaymentViewModel, int i) {
        this.$r8$classId = i;
        this.owner = adyenPaymentViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.$r8$classId;
        // Any argument that is not a ConsumableEvent throws ClassCastException before either
        // holder is touched.
        ConsumableEvent consumableEvent = (ConsumableEvent) obj;
        switch (i) {
            case 0:
                this.owner.getLoadingState().setValue(consumableEvent);
                return Unit.INSTANCE;
            // Every id other than 0 goes to the payment hash holder, for example 1 or -5.
            default:
                this.owner.getPaymentHashLiveData().setValue(consumableEvent);
                return Unit.INSTANCE;
        }
    }
}
