/*
 * Looks up one station uid through the view model and writes the result into the view model's
 * observable fields. On success it fills the details, map coordinates and name field. On an error
 * it clears the loading flag and the name.
 */
package app.tripdetails

import app.trip.model.ErrorResult
import app.trip.model.SuccessResult
import model.location.ParcelableCoordinates

class LoadDepartureStationDetails(
    private val viewModel: TripDetailsViewModel,
    private val stationUid: String,
) {
    suspend fun load() {
        val result = viewModel.getTripStationDetails(stationUid)
        when (result) {
            is SuccessResult -> {
                viewModel._isLoading.set(true)
                // This is the only assignment shown for the lateinit field; reading it before a
                // success throws.
                viewModel.departureStationDetails = result.details
                viewModel._mapLocation.set(
                    ParcelableCoordinates(result.details.location.latitude, result.details.location.longitude)
                )
                viewModel._departureStationName.set(result.details.warning)
            }

            is ErrorResult -> {
                viewModel._isLoading.set(false)
                viewModel._departureStationName.set(null)
            }
        }
    }
}
