/*
 * Applies values observed from the map screen's view model to the fragment's map and views. A
 * destination list replaces every destination marker and the citiesByMarker map that links markers
 * back to cities. An origin city moves the single origin marker and recentres the camera.
 * Navigation events request location handling, show a retry snackbar, open the city picker or show
 * the trip sheet. All state lives on the fragment, and MapReadyCallback registers these handlers
 * only after it has assigned fragment.map.
 */
package caldalio

import app.analytics.TrackingEvent
import app.cities.CityInfo
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.MarkerOptions
import androidx.core.os.bundleOf
import app.luggage.ViewClickDispatcher
import app.pkginfo.makeSnackbar as makeErrorSnackbar
import com.google.android.material.snackbar.Snackbar
import app.resource.ids.StringResources
import trip.detail.TripFragment

class CaldaLioEventHandler(
    private val fragment: CaldaLioFragment,
    private val actionId: Int
) : (Any?) -> Unit {
    override fun invoke(event: Any?) {
        when (actionId) {
            0 -> {
                // actionId 0 gets the destination list, 1 the origin city, and any other value a
                // CaldaLioEvent.
                event as List<CityInfo>?
                fragment.bottomSheet?.dismiss()
                // Old pins are removed from the map before the map of markers is emptied; clearing
                // only the map would leave them drawn. A null list therefore ends with no
                // destination markers at all.
                fragment.citiesByMarker.let { citiesByMarker ->
                    citiesByMarker.forEach { (marker, _) ->
                        marker.remove()
                    }
                    citiesByMarker.clear()
                }
                if (event != null) {
                    for (city: CityInfo in event) {
                        val marker = fragment.map.addMarker(fragment.getDestinationMarker(city))
                        // Keying by marker lets a marker tap, handled by the fragment as the map's
                        // click listener, find its city.
                        fragment.citiesByMarker[marker] = city
                    }
                }
            }

            1 -> {
                event as CityInfo?
                if (event != null) {
                    // Only one origin marker is kept: the old one is removed before the new
                    // reference replaces it.
                    fragment.originMarker?.remove()
                    val position = LatLng(event.location.latitude, event.location.longitude)
                    val markerOptions = MarkerOptions()
                    markerOptions.position = position
                    markerOptions.icon = fragment.originCityIcon
                    fragment.originMarker = fragment.map.addMarker(markerOptions)
                    // The camera jumps, without animation, to the origin at zoom level 6.
                    val cameraUpdate = CameraUpdateFactory.newLatLngZoom(position, 6f)
                    fragment.map.moveCamera(cameraUpdate)
                }
            }

            else -> {
                event as CaldaLioEvent
                when (event) {
                    LocationPermissionRequested -> {
                        fragment.handleLocationPermission.onLocationPermissionChanged(true)
                    }

                    is ShowGetDestinationCitiesError -> {
                        val message = event.error
                        // Retry runs CaldaLioAction type 0, which calls updateSearchArea again.
                        val retryAction = CaldaLioAction(fragment, 0)
                        val snackbar = fragment.binding.root.makeErrorSnackbar(message)
                        // Storing the snackbar in bottomSheet lets the next destination list
                        // dismiss a stale error.
                        fragment.bottomSheet = snackbar
                        snackbar.apply {
                            // LENGTH_INDEFINITE keeps the error visible until the user retries or
                            // it is dismissed.
                            duration = Snackbar.LENGTH_INDEFINITE
                            setAction(
                                StringResources.error_message_retry_button_text,
                                ViewClickDispatcher(4, retryAction)
                            )
                            addCallback(InterconnectionTransfer(fragment))
                            show()
                        }
                    }

                    OpenOriginCityPicker -> {
                        // Each navigation is sent to analytics before its action runs.
                        fragment.analytics.applyAll(TrackingEvent(fragment.getInteractionScreenNameForTracking, 11))
                        fragment.openCityPicker()
                    }

                    is GoToTripSelection -> {
                        fragment.analytics.applyAll(TrackingEvent(fragment.getInteractionScreenNameForTracking, 7))
                        // The sheet is shown on the parent fragment manager, and its result
                        // listener is registered on that same manager under the request key placed
                        // in its arguments, with the sheet as lifecycle owner.
                        val tripListScreen = fragment.parentFragmentManager
                        TripFragment().apply {
                            arguments = bundleOf(
                                Pair("request_key", "trip_request_key"),
                                Pair("trip", event.trip)
                            )
                            // The sheet's answer: a confirmed trip's cities, date and product types go back to the
                            // map's caller, which then closes; a dismissed sheet leaves the map open.
                            tripListScreen.setFragmentResultListener("trip_request_key", this, app.search.results.FragmentResultListener(5, this))
                        }.show(tripListScreen, "CaldaLioFragment")
                    }
                }
            }
        }
    }
}
