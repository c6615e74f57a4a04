package app.search.results

import app.event.ConsumableEvent
import app.search.model.ParcelableSearchParamsCity
import connection.ConnectionResult
import connection.ConnectionSuccess
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.TripResultCoroutine(betaConnectionDetails: ConnectionResult, executionData: SearchResultsViewModel) {
    if (betaConnectionDetails is ConnectionSuccess) {
        val nearbyConnectionDetails = betaConnectionDetails.connectionDetails
        val firstCity = nearbyConnectionDetails.departureCity
        // Success requires both cities. A null city throws NullPointerException instead of setting
        // ERROR.
        val departureCityUid = ParcelableSearchParamsCity(firstCity!!.legacyId, firstCity.slug, firstCity.name)
        val secondCity = nearbyConnectionDetails.arrivalCity
        val arrivalCityUid = ParcelableSearchParamsCity(secondCity!!.legacyId, secondCity.slug, secondCity.name)
        executionData.mutableUiState.postValue(ConsumableEvent(GoToNearbyConnection(departureCityUid, arrivalCityUid)))
    } else {
        // Any result other than ConnectionSuccess sets ERROR.
        executionData.loadState.n(CoroutineState.ERROR)
    }
}
