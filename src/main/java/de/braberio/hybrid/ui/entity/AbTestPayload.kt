/*
 * Holds an A/B test's name, variation and source, each a required non-null string under its
 * same-named JSON key.
 */
package de.braberio.hybrid.ui.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AbTestPayload(
    @Json(name = "name") val name: String,
    @Json(name = "variation") val variation: String,
    @Json(name = "source") val source: String
)
