/*
 * Holds one timing deviation read from JSON: a count of seconds plus a class and a type, each
 * under a snake_case key.
 */
package de.braberio.network.entity.ride

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import deviation.DeviationClass
import deviation.DeviationType

@JsonClass(generateAdapter = true)
data class RemoteDeviation(
    @Json(name = "deviation_seconds")
    val seconds: Long,
    @Json(name = "deviation_class")
    val deviationClass: DeviationClass,
    @Json(name = "deviation_type")
    val deviationType: DeviationType
)
