/*
 * Status that carries a loaded list of payment methods, with equals, hashCode and toString all
 * derived from that list.
 */
package app.payment5;

import atd.a.SharedHelpers;

import java.util.ArrayList;

public final class PaymentMethodsSuccess extends PaymentStatus {

    /**
     * Must not be null, since equals and hashCode call methods on it directly.
     */
    public final ArrayList paymentMethods;

    public PaymentMethodsSuccess(ArrayList paymentMethods) {
        this.paymentMethods = paymentMethods;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PaymentMethodsSuccess)) {
            return false;
        }
        PaymentMethodsSuccess paymentMethodsSuccess = (PaymentMethodsSuccess) other;
        // Two instances are equal when their lists hold equal elements in the same order, as
        // ArrayList.equals decides.
        if (!this.paymentMethods.equals(paymentMethodsSuccess.paymentMethods)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.paymentMethods.hashCode();
    }

    @Override
    public final String toString() {
        return SharedHelpers.appendListAndString(new StringBuilder("Success(paymentMethods="), this.paymentMethods, ")");
    }
}
