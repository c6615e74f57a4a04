package de.braberio.network.entity.connectiondetails

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Station node of a connection city
 */
@JsonClass(generateAdapter = true)
data class RemoteConnectionStation(
    @Json(name = "name")
    val name: String,
    @Json(name = "id")
    val uid: String,
    @Json(name = "slug")
    val slug: String
)
