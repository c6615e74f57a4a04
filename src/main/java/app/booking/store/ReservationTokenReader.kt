package app.booking.store

import app.booking2.FeatureFlags

class ReservationTokenReader(
    val reservationStore: FeatureFlags
) {
    /**
     * Returns null when no token is available. The e-mail preference is read once to check and once to
     * read.
     */
    fun readToken(): String? {
        return if (reservationStore.sessionPreference.isSet()) reservationStore.sessionPreference.get() else null
    }
}
