/*
 * Exposes a FeatureFlags instance as one read-only property, with no behaviour of its own.
 */
package app.booking.store

import app.booking2.FeatureFlags

class ReservationStoreAccessor(
    val reservationStore: FeatureFlags
)
