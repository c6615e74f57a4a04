/*
 * Decides whether and how the RTI button appears for one trip. It maps the trip to a route list
 * through the view model's mapper and asks the availability use case. It then writes the outcome
 * into the view model's observable label and visibility flag. RtiViewModel runs it on its IO
 * dispatcher.
 */
package app.tripdetails

import app.orders.model.OrderTrip
import app.trip.RtiAvailable
import app.trip.TrackingStatusUnavailable
import app.trip.Unavailable
import ticketstrings.R

class CheckRtiStatus(
    private val viewModel: RtiViewModel,
    private val orderTrip: OrderTrip
) {
    suspend operator fun invoke() {
        when (viewModel.getTrackingStatus.checkRtiAvailability(orderTrip.toRouteList())) {
            is Unavailable -> {
                viewModel.isRtiButtonVisible.set(false)
            }

            TrackingStatusUnavailable -> {
                // The label is set before the flag, so the button already shows the right text
                // when it becomes visible.
                viewModel.rtiButtonText.set(
                    viewModel.getStringFromResId(
                        R.string.ticket_details_track_your_itinerary_cta
                    )
                )
                viewModel.isRtiButtonVisible.set(true)
            }

            is RtiAvailable -> {
                viewModel.rtiButtonText.set(
                    viewModel.getStringFromResId(
                        R.string.ticket_details_track_your_trip_cta
                    )
                )
                viewModel.isRtiButtonVisible.set(true)
            }
        }
    }

    private fun OrderTrip.toRouteList() = viewModel.getTripMetadata.toRouteList(this)
}
