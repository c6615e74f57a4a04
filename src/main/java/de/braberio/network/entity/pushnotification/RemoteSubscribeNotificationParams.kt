/*
 * Holds the channel identifiers, a list of strings under the JSON key "channel_uids".
 */
package de.braberio.network.entity.pushnotification

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteSubscribeNotificationParams(
    @Json(name = "channel_uids") val channelIds: List<String>,
)
