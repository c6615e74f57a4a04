/*
 * Describes one passenger as JSON keys: name, phone, birthdate, gender, citizenship, identity
 * document, visa, discount and restriction data, plus type, trip type, product type and a numeric
 * reference id.
 */
package de.braberio.network.entity.passenger

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Under Moshi, properties declared non-null without defaults, such as firstname or reference_id,
 * must be present and non-null in the JSON, while the nullable ones may be absent; dates are kept
 * as strings.
 */
@JsonClass(generateAdapter = true)
data class RemotePassenger(
    @Json(name = "firstname") val firstName: String,
    @Json(name = "lastname") val lastName: String,
    @Json(name = "phone") val phone: String?,
    @Json(name = "birthdate") val birthdate: String?,
    @Json(name = "parental_permission") val parentalPermission: Boolean,
    @Json(name = "type") val type: String,
    @Json(name = "reference_id") val referenceId: Long,
    @Json(name = "trip_type") val tripType: String,
    @Json(name = "product_type") val productType: String,
    @Json(name = "gender") val genderId: String?,
    @Json(name = "citizenship") val citizenship: String?,
    @Json(name = "identification_type") val identificationType: String?,
    @Json(name = "identification_number") val identificationNumber: String?,
    @Json(name = "identification_issuing_country") val identificationIssuingCountry: String?,
    @Json(name = "identification_expiry_date") val identificationExpiryDate: String?,
    @Json(name = "visa_permit_type") val visaPermitType: String?,
    @Json(name = "discount_id_number") val discountId: String?,
    @Json(name = "restrictions") val restrictions: RemoteRestrictions?
)
