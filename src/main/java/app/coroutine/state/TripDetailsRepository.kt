package app.coroutine.state

import app.result.Error
import app.result.Success
import de.braberio.network.entity.search.detail.RemoteCarriersDisplayType
import search.result.CarrierDisplay
import search.result.Carriers
import search.result.ErrorResult
import search.result.Itinerary
import search.result.JourneySegment
import search.result.Result
import search.result.SuccessResult
import search.result.TripDetailsResponse
import app.search2.RemoteCarrierMapper
import app.search2.SearchRequestDependencies

internal class TripDetailsRepository(
    private val tripDetailsStore: SearchRequestDependencies
) {

    /**
     * Maps remote trip details into domain types. A failure becomes an ErrorResult carrying the
     * error message.
     */
    fun getTrip(tripUid: String): Result {
        return when (val response = tripDetailsStore(tripUid)) {
            is Success -> {
                SuccessResult(
                    TripDetailsResponse(
                        response.body.itineraries.map { itinerary ->
                            Itinerary(
                                itinerary.segments?.map { JourneySegment(it.id, it.origin, it.destination, it.line) },
                                itinerary.carriers?.let { Carriers(
                                    it.contractPartners?.let { list -> RemoteCarrierMapper.map(list) },
                                    it.operators?.let { list -> RemoteCarrierMapper.map(list) },
                                    when (it.displayType) {
                                        RemoteCarriersDisplayType.CONTRACT_PARTNERS -> CarrierDisplay.CONTRACT_PARTNERS
                                        RemoteCarriersDisplayType.OPERATORS -> CarrierDisplay.OPERATORS
                                        RemoteCarriersDisplayType.UNSUPPORTED -> CarrierDisplay.UNSUPPORTED
                                    }
                                ) }
                            )
                        }
                    )
                )
            }
            is Error -> {
                ErrorResult(response.error.message())
            }
        }
    }

}
