/*
 * Declares the JSON shape of a stored passenger. Identity, booking references and permission flags
 * are mapped from snake_case keys, except "genderId". Seven properties are non-null and must be
 * present, while contact, identification, visa, discount and restrictions data are optional.
 */
package de.braberio.storage.entity.passenger

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * restrictions is a nested LocalRestrictions object and may be null or absent.
 */
@JsonClass(generateAdapter = true)
data class LocalPassenger(
    @Json(name = "firstname")
    val firstName: String,
    @Json(name = "lastname")
    val lastName: String,
    @Json(name = "phone")
    val phone: String?,
    @Json(name = "birthdate")
    val birthdate: String?,
    @Json(name = "parental_permission")
    val parentalPermission: Boolean,
    @Json(name = "type")
    val type: String,
    @Json(name = "reference_id")
    val referenceId: Long,
    @Json(name = "trip_type")
    val tripType: String,
    @Json(name = "product_type")
    val productType: String,
    @Json(name = "genderId")
    val genderId: String?,
    @Json(name = "citizenship")
    val citizenship: String?,
    @Json(name = "identification_type")
    val identificationType: String?,
    @Json(name = "identification_number")
    val identificationNumber: String?,
    @Json(name = "identification_issuing_country")
    val identificationIssuingCountry: String?,
    @Json(name = "identification_expiry_date")
    val identificationExpiryDate: String?,
    @Json(name = "visa_permit_type")
    val visaPermitType: String?,
    @Json(name = "discount_id_number")
    val discountId: String?,
    @Json(name = "restrictions")
    val restrictions: LocalRestrictions?
)
