package app.payment2;

import payments.PaymentMethod;

/**
 * Wraps a single PaymentMethod; the reference is fixed at construction.
 */
public final class PaymentMethodHolder {
    public final PaymentMethod paymentMethod;

    public PaymentMethodHolder(PaymentMethod paymentMethod) {
        this.paymentMethod = paymentMethod;
    }
}
