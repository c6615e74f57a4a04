/*
 * A stop on a timetable ride, with a uuid and a name that its adapter requires.
 */
package de.braberio.network.entity.timetable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteTimetableStop(
    @Json(name = "uuid") val uuid: String,
    @Json(name = "name") val name: String,
)
