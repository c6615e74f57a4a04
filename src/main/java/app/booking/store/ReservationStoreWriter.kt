/*
 * Holds a FeatureFlags store; ServiceFactory builds it for index 0 from the container's value.
 */
package app.booking.store

import app.booking2.FeatureFlags

class ReservationStoreWriter(
    val reservationStore: FeatureFlags
)
