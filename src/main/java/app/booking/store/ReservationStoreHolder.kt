package app.booking.store

import app.booking2.FeatureFlags

/**
 * Carries the reservation store as one read-only property, so it can be injected alone.
 */
class ReservationStoreHolder(
    val reservationStore: FeatureFlags
)
