/*
 * Carries one BookingRepository in a final public field, set once by the constructor.
 */
package app.booking.holder;

import reservation.payment.BookingRepository;

public final class BookingRepositoryHolder {
    public final BookingRepository repository;

    public BookingRepositoryHolder(BookingRepository repository) {
        this.repository = repository;
    }
}
