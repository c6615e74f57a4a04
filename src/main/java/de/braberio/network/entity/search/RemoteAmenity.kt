/*
 * Describes one amenity entry from the API as a type plus a display label, with the type drawn
 * from a fixed set of string values.
 */
package de.braberio.network.entity.search

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteAmenity(
    @Json(name = "type") val type: AmenityType,
    @Json(name = "label") val label: String
) {

    enum class AmenityType {
        @Json(name = "AIR_CONDITION")
        AIR_CONDITION,

        @Json(name = "BIKES")
        BIKES,

        @Json(name = "ONBOARD_ENTERTAINMENT")
        ONBOARD_ENTERTAINMENT,

        @Json(name = "PETS")
        PETS,

        @Json(name = "POWER_SOCKETS")
        POWER_SOCKETS,

        @Json(name = "SNACKS_DRINKS")
        SNACKS_DRINKS,

        @Json(name = "TOILET")
        TOILET,

        @Json(name = "USB")
        USB,

        @Json(name = "WIFI")
        WIFI,

        @Json(name = "DISINFECTED")
        DISINFECTED,

        @Json(name = "STEWARDS")
        STEWARDS,

        UNSUPPORTED
    }
}
