/*
 * Carries three required strings, uuid, boundingBox and language, that Moshi maps one-to-one onto
 * JSON keys of the same names.
 */
package de.braberio.network.entity.caldalio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DestinationCitiesRequestParams(
    @Json(name = "uuid")
    val uuid: String,
    @Json(name = "boundingBox")
    val boundingBox: String,
    @Json(name = "language")
    val language: String,
)
