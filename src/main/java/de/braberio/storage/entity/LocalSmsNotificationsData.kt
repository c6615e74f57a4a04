/*
 * Holds a country code, an ISD code and a phone number as strings, which Moshi maps to snake_case
 * JSON keys.
 */
package de.braberio.storage.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LocalSmsNotificationsData(
    @Json(name = "country_code")
    val countryCode: String,
    @Json(name = "isd_code")
    val isdCode: String,
    @Json(name = "phone_number")
    val phoneNumber: String,
)
