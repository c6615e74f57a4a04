/*
 * Request body that pairs an email address with the list of consents to submit.
 */
package de.braberio.network.entity.consents

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class UserConsentsRequestParams(
    @Json(name = "consents") val consents: List<ConsentParam>,
    @Json(name = "email") val email: String
)
