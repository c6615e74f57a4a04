package de.braberio.dynamicannouncements.data.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The announcement banner of the remote config: its key and one announcement per locale.
 */
@JsonClass(generateAdapter = true)
data class RemoteDynamicAnnouncementBanner(
    @Json(name = "key") val key: String,
    @Json(name = "announcements") val announcements: List<RemoteAnnouncementBanner>,
)
