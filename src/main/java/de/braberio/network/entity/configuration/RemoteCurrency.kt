package de.braberio.network.entity.configuration

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Object describing currency.
 *
 * @property code Currency code
 * @property format ICU format
 * @property htmlFormat HTML format
 */
@JsonClass(generateAdapter = true)
data class RemoteCurrency(
  @Json(name = "code") val code: String,
  @Json(name = "icu_format") val format: String,
  @Json(name = "icu_format_html") val htmlFormat: String
)
