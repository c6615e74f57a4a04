/*
 * Carries a behaviour event: category and action are required strings, while label and property
 * may be null or absent.
 */
package de.braberio.hybrid.ui.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BehaviourPayload(
    @Json(name = "category") val category: String,
    @Json(name = "action") val action: String,
    @Json(name = "label") val label: String?,
    @Json(name = "property") val property: String?,
)
