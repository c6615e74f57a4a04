/*
 * Groups an optional form type with three optional lists of id and label properties. Every field
 * is nullable, so LocalRestrictionsJsonAdapter can build one from an empty object.
 */
package de.braberio.storage.entity.passenger

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true
)
data class LocalRestrictions(
    @Json(
        name = "form_type"
    )
    val formType: String?,
    @Json(
        name = "identification_types"
    )
    val identificationTypes: List<LocalProperty>?,
    @Json(
        name = "gender_types"
    )
    val genderTypes: List<LocalProperty>?,
    @Json(
        name = "visa_permit_types"
    )
    val visaPermitTypes: List<LocalProperty>?
)
