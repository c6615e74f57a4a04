/*
 * Sets the RTI button, its text and trackYourTripVisible from the trip's tracking status.
 * loadStatus awaits this before it clears isLoading.
 */
package app.trip.rti

import app.resource.ids.StringResources
import app.trip.RtiAvailable
import app.trip.TrackingStatusUnavailable
import app.trip.Unavailable

suspend fun RtiViewModel.updateTrackingStatus() {
        // tripMetadata must be set first, because reading an uninitialized lateinit throws.
        val status = getTrackingStatus.checkRtiAvailability(tripMetadata)
        when (status) {
            TrackingStatusUnavailable -> {
                ctaText.set(getStringFromResId.getStringResource(StringResources.ticket_details_track_your_itinerary_cta))
                rtiButtonVisible.set(true)
                trackYourTripVisible.set(false)
            }
            is RtiAvailable -> {
                ctaText.set(getStringFromResId.getStringResource(StringResources.ticket_details_track_your_trip_cta))
                rtiButtonVisible.set(true)
                trackYourTripVisible.set(false)
            }
            is Unavailable -> {
                // Only the button is hidden here, so ctaText and trackYourTripVisible keep their
                // earlier values.
                rtiButtonVisible.set(false)
            }
        }
    }
