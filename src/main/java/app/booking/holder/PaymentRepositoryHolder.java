/*
 * Carries one RemainingCapacity in a final public field, set once; the constructor accepts null
 * unchecked.
 */
package app.booking.holder;

import reservation.payment.RemainingCapacity;

public final class PaymentRepositoryHolder {
    public final RemainingCapacity repository;

    public PaymentRepositoryHolder(RemainingCapacity repository) {
        this.repository = repository;
    }
}
