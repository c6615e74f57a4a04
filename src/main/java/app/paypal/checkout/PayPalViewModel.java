package app.paypal.checkout;

import de.braberio.payments.ui.paypal.PayPalActivity;

/** The PayPal payment screen, handed to the code that adds its payment fragment. */
public final class PayPalViewModel {

    public final PayPalActivity activity;

    public PayPalViewModel(final PayPalActivity activity) {
        this.activity = activity;
    }
}
