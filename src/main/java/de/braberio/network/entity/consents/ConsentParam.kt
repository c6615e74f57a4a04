package de.braberio.network.entity.consents

import uc.JsonClass
import uc.Json

/**
 * Kotlin property uid is read and written under the JSON name "uuid".
 */
@JsonClass(generateAdapter = true)
internal data class ConsentParam(
    @Json(name = "uuid") val uid: String
)
