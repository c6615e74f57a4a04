package swish;

import de.braberio.payments.ui.swish.AdyenSwishActivity;

/** The AdyenSwishActivity screen, handed to the code that adds its payment fragment and finishes it. */
public final class PaymentMethodNavigator {

    public final AdyenSwishActivity activity;

    public PaymentMethodNavigator(final AdyenSwishActivity activity) {
        this.activity = activity;
    }
}
