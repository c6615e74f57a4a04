/*
 * Holds one passenger of an order trip. Some JSON keys differ from their property names, such as
 * uuid for uid. Only firstname, lastname and type are non-nullable.
 */
package de.braberio.network.entity.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteOrderTripPassenger(
    @Json(name = "uuid") val uid: String?,
    @Json(name = "firstname") val firstName: String,
    @Json(name = "lastname") val lastName: String,
    @Json(name = "phone") val phone: String?,
    @Json(name = "birthdate") val birthdate: String?,
    @Json(name = "type") val type: String,
    @Json(name = "product_type") val productType: String?,
    @Json(name = "citizenship") val citizenship: String?,
    @Json(name = "identification_type") val identificationType: String?,
    @Json(name = "identification_number") val identificationNumber: String?,
    @Json(name = "gender") val gender: Gender?,
) {
    /**
     * Matches only the lowercase strings male and female in JSON.
     */
    enum class Gender {
        @Json(name = "male") Male,
        @Json(name = "female") Female,
    }
}
