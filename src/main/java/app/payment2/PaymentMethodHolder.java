package app.payment2;

import app.paymentprefs.SelectedRecentPaymentPreference;

/**
 * Wraps the recent saved payment id preference; the reference is fixed at construction.
 */
public final class PaymentMethodHolder {
    public final SelectedRecentPaymentPreference paymentMethod;

    public PaymentMethodHolder(SelectedRecentPaymentPreference paymentMethod) {
        this.paymentMethod = paymentMethod;
    }
}
