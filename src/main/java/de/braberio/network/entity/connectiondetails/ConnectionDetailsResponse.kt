package de.braberio.network.entity.connectiondetails

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Response object for connection details request
 */
@JsonClass(generateAdapter = true)
data class ConnectionDetailsResponse(
    @Json(name = "from_city")
    val fromCity: RemoteConnectionCity?,
    @Json(name = "to_city")
    val toCity: RemoteConnectionCity?
)
