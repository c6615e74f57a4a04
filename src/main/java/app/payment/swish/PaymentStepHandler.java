package app.payment.swish;

import app.event.ConsumableEvent;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

// Forwards an event to one of the view model's two event targets, chosen by index.
public final class PaymentStepHandler
implements Function1 {
    public final int index;
    public final SwishPaymentViewModel viewModel;

    public PaymentStepHandler(SwishPaymentViewModel swishPaymentViewModel, int index) {
        this.index = index;
        this.viewModel = swishPaymentViewModel;
    }

    @Override
    public final Object invoke(Object object) {
        int index = this.index;
        // A non-ConsumableEvent argument throws ClassCastException here, so nothing is posted.
        ConsumableEvent consumableEvent = (ConsumableEvent)object;
        // Only index 0 posts to orderSuccess; every other index, including negative ones, posts
        // to paymentAction.
        switch (index) {
            case 0: {
                this.viewModel.getOrderSuccess().setValue(consumableEvent);
                return Unit.INSTANCE;
            }
            default: {
                this.viewModel.getPaymentAction().setValue(consumableEvent);
                return Unit.INSTANCE;
            }
        }
    }
}
