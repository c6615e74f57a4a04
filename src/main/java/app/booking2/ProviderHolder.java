package app.booking2;

import reservation.payment.ReservationPaymentIdStore;

/**
 * Immutable wrapper around the reservation's saved payment id store, set once in the constructor.
 */
public final class ProviderHolder {
    public final ReservationPaymentIdStore preference;

    public ProviderHolder(ReservationPaymentIdStore preference) {
        this.preference = preference;
    }
}
