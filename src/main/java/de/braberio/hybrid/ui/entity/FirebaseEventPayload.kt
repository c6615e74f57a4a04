/*
 * Pairs an action string with a map of string parameters whose values may be null.
 */
package de.braberio.hybrid.ui.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FirebaseEventPayload(
    @Json(name = "action") val action : String,
    @Json(name = "parameters") val parameters : Map<String, String?>
)
