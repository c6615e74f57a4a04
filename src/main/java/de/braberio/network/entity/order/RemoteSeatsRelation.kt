package de.braberio.network.entity.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Represents a relation between two stations along which a particular set of seats is reserved
 */
@JsonClass(generateAdapter = true)
data class RemoteSeatsRelation(
    /**
     * Id of the station user enters the bus
     */
    @Json(name = "from")
    val stationFrom: Long,
    /**
     * Id of the station user exits the bus
     */
    @Json(name = "to")
    val stationTo: Long,

    /**
     * Seats user picks along with category information
     */
    @Json(name = "seats")
    val seats: List<RemoteSeat>
)
