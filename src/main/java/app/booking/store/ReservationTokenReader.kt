package app.booking.store

import app.booking2.FeatureFlags

class ReservationTokenReader(
    val reservationStore: FeatureFlags
) {
    /**
     * Returns null when no token is available. getToken() is called once to check and once to
     * read.
     */
    fun readToken(): String? {
        return if (reservationStore.getToken().isAvailable()) reservationStore.getToken().get() else null
    }
}
