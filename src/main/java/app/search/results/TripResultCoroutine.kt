/*
 * Turns a connection-details result into a one-shot event. A success posts navigation to the
 * nearby connection between its from and to cities, and any other result posts an error event.
 */
package app.search.results

import app.event.ConsumableEvent
import app.search.model.ParcelableSearchParamsCity
import connection.ConnectionDetailsResult
import connection.ConnectionSuccess
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.TripResultCoroutine(betaConnectionDetails: ConnectionDetailsResult, executionData: SearchResultsViewModel) {
    if (betaConnectionDetails is ConnectionSuccess) {
        val nearbyConnectionDetails = betaConnectionDetails.connectionDetails
        val firstCity = nearbyConnectionDetails.fromCity
        // A success whose from or to city is null throws NullPointerException at !! instead of
        // posting either event. Each city keeps its legacy id, slug and name.
        val departureCityUid = ParcelableSearchParamsCity(firstCity!!.legacyId, firstCity.slug, firstCity.name)
        val secondCity = nearbyConnectionDetails.toCity
        val arrivalCityUid = ParcelableSearchParamsCity(secondCity!!.legacyId, secondCity.slug, secondCity.name)
        executionData.mutableEvents.postValue(ConsumableEvent(GoToNearbyConnection(departureCityUid, arrivalCityUid)))
    } else {
        // Any result other than ConnectionSuccess asks for the error state.
        executionData.showError.postValue(ConsumableEvent(Unit))
    }
}
