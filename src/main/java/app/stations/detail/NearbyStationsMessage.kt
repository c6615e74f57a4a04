/*
 * Lists the messages the nearby-stations screen shows in place of a station list, each tying an
 * icon resource id to title and description string resource ids. Only
 * LOCATION_PERMISSION_NOT_GRANTED sets cta; the other entries leave it at its null default, so
 * readers of cta must handle null.
 */
package app.stations.detail

import app.resource.ids.StringResources
import app.resources.Drawables

enum class NearbyStationsMessage(
    val icon: Int,
    val title: Int,
    val description: Int,
    val cta: LocationPermissionAction? = null,
) {
    LOCATION_PERMISSION_NOT_GRANTED(
        icon = Drawables.ic_trip_logo,
        title = StringResources.stations_location_permission_title,
        description = StringResources.stations_location_permission_description,
        cta = LocationPermissionAction.REQUEST_LOCATION_PERMISSION_CTA,
    ),
    NO_NEARBY_STATIONS(
        icon = Drawables.ic_trip_single_pin,
        title = StringResources.stations_no_nearby_stations_title,
        description = StringResources.stations_no_nearby_stations_description,
    ),
    GENERIC_ERROR(
        icon = Drawables.ic_nearby_station_error,
        title = StringResources.stations_nearby_stations_error_title,
        description = StringResources.stations_nearby_stations_error_description,
    );
}
