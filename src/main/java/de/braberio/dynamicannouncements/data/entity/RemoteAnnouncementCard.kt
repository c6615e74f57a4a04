/*
 * Moshi model of an announcement card: locale, overline, title and description are required, while
 * image, action text, url and icon may be absent or null.
 */
package de.braberio.dynamicannouncements.data.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteAnnouncementCard(
    @Json(name = "locale")
    val locale: String,
    @Json(name = "overline")
    val overline: String,
    @Json(name = "title")
    val title: String,
    @Json(name = "image_url")
    val imageUrl: String?,
    @Json(name = "description")
    val description: String,
    @Json(name = "action_text")
    val actionText: String?,
    @Json(name = "url")
    val url: String?,
    @Json(name = "icon_url")
    val iconUrl: String?,
)
