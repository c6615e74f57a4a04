/*
 * Holds the single integer "code" field of a notification response.
 */
package de.braberio.network.entity.pushnotification

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NotificationResponse(
    @Json(name = "code") val code: Int,
)
