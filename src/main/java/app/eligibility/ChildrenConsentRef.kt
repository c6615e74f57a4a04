package app.eligibility

import javax.inject.Inject

import app.booking.holder.BookingRepositoryHolder

/**
 * Stores the booker's answer to the children consent of the reservation.
 */
class ChildrenConsentRef @Inject constructor(
    val childrenConsentStore: BookingRepositoryHolder,
) {
    operator fun invoke(consent: Boolean) = childrenConsentStore.repository.setValue(consent)
}
