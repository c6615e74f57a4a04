/*
 * Hands a geofencing config and its trip list to the geofencing model's TripAlarmScheduler to
 * schedule alarms.
 */
package ticketdetails

import app.orders.model.GeofencingConfig

internal class SaveTripsContinuation(
    private val geofencingUiModel: GeofencingUiModel,
    private val config: GeofencingConfig,
    private val trips: ArrayList<GeofencingConfig>
) {

    suspend fun run() {
        geofencingUiModel.processTrip.scheduleAlarms(config, trips)
    }
}
