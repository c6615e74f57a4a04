package app.booking.store

import app.booking2.FeatureFlags

class ReservationAltTokenReader(
    val reservationStore: FeatureFlags
) {
    /**
     * Returns null when no alt token is available. getAltToken() is called once to check and once
     * to read.
     */
    fun readAltToken(): String? {
        return if (reservationStore.getAltToken().isAvailable()) reservationStore.getAltToken().get() else null
    }
}
