/*
 * A nearby-city row keyed by uuid. It formats the distance in metres once at construction.
 */
package app.decoration

import app.distance.DistanceFormatter
import app.factory.CallbackAdapter
import app.resource.ids.StringResources
import app.resources.Layouts
import places.GeoSearchCity
import theme.StringResolver

class NearbyCityItem (
    val city: GeoSearchCity,
    val operator: CallbackAdapter?,
    distanceFormatter: DistanceFormatter,
    stringResolver: StringResolver
) : PayloadItem(city.uuid, city, Layouts.item_nearby_city) {

    val distance = distanceFormatter.formatDistance(city.distanceInMeters)
    /**
     * Reuses the formatted distance inside the screen-reader description, so the spoken and
     * visible values match.
     */
    val accessibilityDistance =
        stringResolver.getFormattedString(StringResources.accessibility_city_picker_distance, distance)
}
