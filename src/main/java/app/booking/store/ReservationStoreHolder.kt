package app.booking.store

import app.booking2.FeatureFlags

/**
 * Carries the reservation store as one read-only property, so it can be injected alone; called
 * with a flag, it stores whether the terms and conditions are accepted.
 */
class ReservationStoreHolder(
    val reservationStore: FeatureFlags
) {
    operator fun invoke(checked: Boolean) {
        reservationStore.cachePreference.setValue(checked)
    }
}
