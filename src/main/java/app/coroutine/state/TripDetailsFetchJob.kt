/*
 * Collects every update from the search preferences and passes each one, with the reservation
 * dependency, to the holder. Invoke suspends for as long as collection runs.
 */
package app.coroutine.state

import search.prefs.SearchPreferences
import reservation.ReservationDependency
import cart.ReservationHolder

internal class TripDetailsFetchJob(
    private val store: SearchPreferences,
    private val searchParams: ReservationHolder,
    private val requestParams: ReservationDependency
) {
    suspend operator fun invoke() {
        store.updates.collect { searchParams.update(it, requestParams) }
    }
}
