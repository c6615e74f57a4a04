/*
 * Server reply to a consent submission, carrying only the request identifier.
 */
package de.braberio.network.entity.consents

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class SendUserConsentsResponse(
    @Json(name = "requestId") val requestId: String
)
