/*
 * Loads connection details for two numeric city ids and converts each city's stations into
 * StationItem lists for a SharedBraroBex. On any result other than ConnectionSuccess, both lists
 * stay empty.
 */
package travel

import app.connection.ConnectionDetailsHolder
import app.travel.SearchDirection
import app.travel.SharedBraroBex
import app.travel.StationItem
import app.travel.TransportFilter
import connection.ConnectionSuccess

class JourneyConnections(private val getConnectionDetails: ConnectionDetailsHolder) {

    suspend fun fetchConnections(from: Long, to: Long): SharedBraroBex {
        val fromCityStations = ArrayList<StationItem>()
        val toCityStations = ArrayList<StationItem>()

        val result  = getConnectionDetails.connectionDetailsStore.loadConnectionDetails(
            from.toString(),
            to.toString()
        )

        if (result is ConnectionSuccess) {
            val connDetails = result.connectionDetails
            // A successful result with a null city throws here, because of the non-null assertion.
            for (station in connDetails.fromCity!!.stations) {
                // Each station gets false as its third argument.
                fromCityStations.add(StationItem(station.uid, station.name, false))
            }
            for (station in connDetails.toCity!!.stations) {
                toCityStations.add(StationItem(station.uid, station.name, false))
            }
        }
        // The direction and filter are fixed to departure and all transport.
        return SharedBraroBex(
            fromCityStations,
            toCityStations,
            SearchDirection.DEPARTURE,
            TransportFilter.ALL
        )
    }
}
