/*
 * Runs one station-details request. It builds a TripDataRequest for the station variant from the
 * pipeline's transport, encoder, clock and decoder.
 */
package app.booking

import app.location3.Location
import app.orders.sync.ReportPipeline
import app.result.Error
import app.result.Success
import app.trip.detail.TripDataRequest
import app.trip.model.DetailsResult
import app.trip.model.ErrorResult
import app.trip.model.SuccessResult
import app.trip.model.TripStationDetails
import de.braberio.network.entity.trip.stationdetails.TripStationDetailsResponse

/**
 * Loads a trip's station details from the remote store: [SuccessResult] with the details, or
 * [ErrorResult] with the error message.
 */
class UpcomingTripHolder(val upcomingTripStore: ReportPipeline) {

    operator fun invoke(uid: String): DetailsResult {
        val store = upcomingTripStore
        val request = TripDataRequest(uid, store.transport, store.encoder, store.clock, store.decoder, TripDataRequest.VARIANT_STATION)
        // handleCall gives either Success or Error, and the when covers both without an else
        // branch.
        return when (val response = request.handleCall(request.api.getTripStationDetails(uid) as retrofit2.Call<Any>)) {
            is Success -> (response.data as TripStationDetailsResponse).run {
                // Copies the response fields one to one and rebuilds its location as a Location
                // from latitude and longitude.
                SuccessResult(TripStationDetails(id, legacyId, name, slug, address, warning, Location(location.latitude, location.longitude)))
            }
            is Error -> ErrorResult(response.error.message())
        }
    }
}
