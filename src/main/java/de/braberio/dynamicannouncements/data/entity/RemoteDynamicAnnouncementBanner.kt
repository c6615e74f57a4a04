package de.braberio.dynamicannouncements.data.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Both fields are required and non-null; an empty announcements list is accepted.
 */
@JsonClass(generateAdapter = true)
internal data class RemoteDynamicAnnouncementBanner(
    @Json(name = "key") val key: String,
    @Json(name = "announcements") val announcements: List<RemoteAnnouncementBanner>,
)
