package de.braberio.storage.entity.configuration

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** DOMAIN for currency in local layer */
@JsonClass(generateAdapter = true)
data class LocalCurrency(
    @Json(name = "code")
    val code: String,
    @Json(name = "icu_format")
    val format: String,
    @Json(name = "icu_format_html")
    val htmlFormat: String,
)
