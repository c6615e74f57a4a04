/*
 * Pairs a token string with its type, under the JSON keys "token_type" and "token".
 */
package de.braberio.network.entity.pushnotification

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteNotificationToken(
    @Json(name = "token_type") val tokenType: String,
    @Json(name = "token") val token: String,
)
