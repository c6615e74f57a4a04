package app.booking.store

import app.booking2.FeatureFlags

class ReservationAltTokenReader(
    val reservationStore: FeatureFlags
) {
    /**
     * Returns null when no alt token is available. The SMS phone preference is read once to check and once
     * to read.
     */
    fun readAltToken(): String? {
        return if (reservationStore.accountPreference.isSet()) reservationStore.accountPreference.get() else null
    }
}
