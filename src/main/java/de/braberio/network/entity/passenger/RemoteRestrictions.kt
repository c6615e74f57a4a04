/*
 * Holds optional form rules for a passenger: a form type and lists of allowed identification,
 * gender and visa permit values.
 */
package de.braberio.network.entity.passenger

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property is nullable, so any key may be missing or null.
 */
@JsonClass(generateAdapter = true)
data class RemoteRestrictions(
    @Json(name = "form_type")
    val formType: String?,
    @Json(name = "identification_types")
    val identificationTypes: List<RemoteProperty>?,
    @Json(name = "gender_types")
    val genderTypes: List<RemoteProperty>?,
    @Json(name = "visa_permit_types")
    val visaPermitTypes: List<RemoteProperty>?
)
