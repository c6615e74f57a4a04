/*
 * Carries one push identifier, read and written under the JSON key "push_uid".
 */
package de.braberio.network.entity.pushnotification

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteConfirmNotificationParams(
    @Json(name = "push_uid") val pushId: String,
)
