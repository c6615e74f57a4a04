package app.realtime.trip

import app.availability.RtiMapPolyLine.Error as RtiError
import app.availability.RtiMapPolyLine.Success as Success
import app.event.ConsumableEvent
import map.marker.RoutePolylines
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Job to fetch the route polylines of the trip
 */
class TripAlertLoader(private val viewModel: RealtimeTripViewModel) {

    /**
     * Errors are ignored, leaving the current polylines in place. On success, they are posted as a
     * one-shot ConsumableEvent.
     */
    suspend fun load() {
        when (val result =
            viewModel.tripRepository.fetchPolylines(viewModel.tripMetadata)) {
            is RtiError -> Unit
            // Fetched on the view model's dispatcher (IO); the LiveData is written on the main thread.
            is Success -> withContext(Dispatchers.Main) {
                viewModel.tripUiState.polylines.value = with(result) { ConsumableEvent(RoutePolylines(segmentPolyline)) }
            }
        }
    }

}
