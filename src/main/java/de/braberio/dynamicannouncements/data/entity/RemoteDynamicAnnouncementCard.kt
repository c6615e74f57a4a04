/*
 * Holds one card announcement entry read from JSON: its key, whether it is dismissible, and its
 * list of cards.
 */
package de.braberio.dynamicannouncements.data.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class RemoteDynamicAnnouncementCard(
    @Json(name = "key") val key: String,
    @Json(name = "dismissible") val dismissible: Boolean,
    @Json(name = "announcements") val announcements: List<RemoteAnnouncementCard>,
)
