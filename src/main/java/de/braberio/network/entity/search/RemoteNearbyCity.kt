/*
 * JSON model with a Long id, a String name and a Float distance, all non-null.
 */
package de.braberio.network.entity.search

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteNearbyCity(@Json(name = "id") val id: Long, @Json(name = "name") val name: String, @Json(name = "distance") val distance: Float)
