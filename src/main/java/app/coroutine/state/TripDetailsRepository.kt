/*
 * Fetches one trip's details through a TripDataRequest built from the shared request dependencies
 * and maps the reply into domain types. Each remote itinerary becomes an Itinerary. Its segments
 * and carriers stay null when the remote side sends none. A failed call becomes an ErrorResult
 * holding the error message.
 */
package app.coroutine.state

import app.result.Error
import app.result.Success
import app.trip.detail.TripDataRequest
import de.braberio.network.entity.search.detail.RemoteCarriers
import de.braberio.network.entity.search.detail.RemoteTripDetailsResponse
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

class TripDetailsRepository(
    private val tripDetailsStore: SearchRequestDependencies
) {

    fun getTrip(tripUid: String): Result {
        val store = tripDetailsStore
        val request = TripDataRequest(
            tripUid, store.client, store.tokens, store.locale, store.settings, TripDataRequest.VARIANT_DETAIL,
        )
        // The call is typed as Call<Any>, so the success data is cast back to
        // RemoteTripDetailsResponse below. Any other payload type throws at that cast.
        return when (val response = request.handleCall(request.api.getTripDetails(tripUid) as retrofit2.Call<Any>)) {
            is Success -> {
                SuccessResult(
                    TripDetailsResponse(
                        (response.data as RemoteTripDetailsResponse).remoteItinerary.map { itinerary ->
                            Itinerary(
                                itinerary.remoteSegments?.mapTo(ArrayList<JourneySegment>()) {
                                    JourneySegment(it.arrivalDate, it.date, it.departureDate, it.name)
                                },
                                itinerary.carriers?.let { Carriers(
                                    it.operators?.let { list -> RemoteCarrierMapper.mapCarriers(list) },
                                    it.contractPartners?.let { list -> RemoteCarrierMapper.mapCarriers(list) },
                                    when (it.display) {
                                        // Each remote display value maps to the CarrierDisplay of
                                        // the same name. There is no else branch, so a new value
                                        // needs its own branch.
                                        RemoteCarriers.Display.CONTRACT_PARTNERS -> CarrierDisplay.CONTRACT_PARTNERS
                                        RemoteCarriers.Display.OPERATORS -> CarrierDisplay.OPERATORS
                                        RemoteCarriers.Display.UNSUPPORTED -> CarrierDisplay.UNSUPPORTED
                                    }
                                ) }
                            )
                        }
                    )
                )
            }
            is Error -> {
                // Only the message reaches callers. The rest of the error is dropped.
                ErrorResult(response.error.message())
            }
        }
    }

}
