/*
 * Loads connection details and station timetables from the remote API. Each method builds a new
 * OrderRequest2 from the constructor dependencies, makes a call through its networkService and
 * lets handleCall turn the response into a Result. loadConnectionDetails maps that Result to a
 * ConnectionDetailsResult. The timetable methods return the Result as it is, for callers to
 * unpack.
 */
package app.connection2

import app.connectiondetails.ConnectionDetailsStore
import app.di4.Listener
import app.di4.Marker
import app.di4.RemoteApi
import app.mapping.ConnectionCityMapper
import retrofit2.Converter
import app.requests.OrderRequest2
import app.result.Error
import app.result.Result
import app.result.Success
import connection.ConnectionDetails
import connection.ConnectionDetailsResult
import connection.ConnectionError
import connection.ConnectionSuccess
import de.braberio.network.entity.connectiondetails.ConnectionDetailsResponse
import de.braberio.network.entity.result.CommonError

/**
 * Loads connection details for a pair of city ids. At least one of the two ids has to be
 * non-blank, otherwise an error result with code 400 is produced without a request.
 */
class ConnectionDetailsRepository(
    val api: RemoteApi,
    val cityRepository: Marker,
    val connectionMapper: Converter.Factory,
    val errorMapper: Listener,
) : ConnectionDetailsStore {

    override fun loadConnectionDetails(fromCityId: String?, toCityId: String?): ConnectionDetailsResult {
        // A new request object is built for each call. The blank check below reads the order
        // values back from this object, not from the two parameters.
        val service = OrderRequest2(fromCityId, toCityId, api, cityRepository, connectionMapper, errorMapper, 4)
        val orderDownloadHash = service.orderDownloadHash
        val orderNumber = service.orderNumber

        // No network call is made when both values are null or blank. Otherwise each blank value
        // is sent as null, so (" ", "42") sends only the second value.
        val result = if (orderNumber.isNullOrBlank() && orderDownloadHash.isNullOrBlank()) {
            Error(400, CommonError("At least one of parameters from_city_id and to_city_id should be present."))
        } else {
            service.handleCall(
                service.networkService.getConnectionDetails(
                    orderNumber?.takeIf { it.isNotBlank() },
                    orderDownloadHash?.takeIf { it.isNotBlank() },
                )
            )
        }

        return when (result) {
            is Success -> {
                // The cast assumes handleCall returned this body type for this call. Any other
                // type throws ClassCastException.
                val body = result.data as ConnectionDetailsResponse
                // Each city is mapped only when it is present, so a missing city stays null.
                val details = ConnectionDetails(
                    fromCity = body.fromCity?.let { ConnectionCityMapper.toConnectionCity(it) },
                    toCity = body.toCity?.let { ConnectionCityMapper.toConnectionCity(it) },
                )
                ConnectionSuccess(details)
            }
            is Error -> ConnectionError(result.error.description)
        }
    }

    /** The rides leaving the station [stationUuid] between the two epoch seconds. */
    fun fetchForwardTimetable(stationUuid: String, fromSeconds: Long, toSeconds: Long): Result =
        fetchTimetable(stationUuid, "departures", fromSeconds, toSeconds)

    /** The rides reaching the station [stationUuid] between the two epoch seconds. */
    fun fetchReturnTimetable(stationUuid: String, fromSeconds: Long, toSeconds: Long): Result =
        fetchTimetable(stationUuid, "arrivals", fromSeconds, toSeconds)

    private fun fetchTimetable(stationUuid: String, rideType: String, fromSeconds: Long, toSeconds: Long): Result {
        // Timetable requests carry no city ids. The station, the ride type and the time window are
        // passed in the call itself.
        val service = OrderRequest2(null, null, api, cityRepository, connectionMapper, errorMapper, 5)
        return service.handleCall(service.networkService.getStationTimetable(stationUuid, rideType, fromSeconds, toSeconds))
    }
}
