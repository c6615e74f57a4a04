/*
 * Moshi model of an announcement banner: locale and title are required, while action text and url
 * may be absent or null.
 */
package de.braberio.dynamicannouncements.data.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteAnnouncementBanner(
    @Json(name = "locale")
    val locale: String,
    @Json(name = "title")
    val title: String,
    @Json(name = "action_text")
    val actionText: String?,
    @Json(name = "url")
    val url: String?,
)
