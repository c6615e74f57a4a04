package de.braberio.storage.entity.configuration

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** DOMAIN for soft update dismiss data in local layer */
@JsonClass(generateAdapter = true)
data class LocalSoftUpdateDismissed(
    @Json(name = "timeInMillis")
    val timeInMillis: Long,
    @Json(name = "numberOfTimesDismissed")
    val numberOfTimesDismissed: Int,
    @Json(name = "versionCode")
    val versionCode: Int,
)
