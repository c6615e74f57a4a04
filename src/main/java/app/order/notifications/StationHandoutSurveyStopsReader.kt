package app.order.notifications

import app.featureflag.StationHandoutSupportedStops
import app.orders.sync.DataBundle
import de.braberio.orders.data.entity.RemoteStationHandoutStop
import de.braberio.orders.data.entity.RemoteStationHandoutStops

/**
 * Reads the stops where the station handout survey is offered from the remote config's JSON
 * stop list. An unset list gives no stops.
 */
class StationHandoutSurveyStopsReader(private val dataBundle: DataBundle) {

    fun getStops(): List<RemoteStationHandoutStop> {
        val json = dataBundle.tokenStore.getString(StationHandoutSupportedStops.STATION_HANDOUT_SUPPORTED_STOPS)
        if (json.isBlank()) return emptyList()
        return dataBundle.identity.deserialize(RemoteStationHandoutStops::class.java, json).stops
    }
}
