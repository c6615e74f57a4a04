/*
 * Request item that names one consent by its identifier, sent under the JSON key "uuid".
 */
package de.braberio.network.entity.consents

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class ConsentParam(
    @Json(name = "uuid") val uid: String
)
