/*
 * Reports whether any station handout survey stop has a uuid equal to the given trip leg uuid;
 * with no stops, the answer is false.
 */
package app.tripdetails2

import app.order.notifications.StationHandoutSurveyStopsReader

class TripLegChecker(
    val getStationHandoutStops: StationHandoutSurveyStopsReader
) {
    fun containsLegUuid(tripLegUuid: String): Boolean {
        return getStationHandoutStops.getStops().any {
            tripLegUuid == it.uuid
        }
    }
}
