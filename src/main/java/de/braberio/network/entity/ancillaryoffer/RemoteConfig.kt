/*
 * Describes a luggage allowance: which luggage type it covers and a free amount, with JSON names
 * for the two known types.
 */
package de.braberio.network.entity.ancillaryoffer

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteConfig(
    @Json(name = "type") val type: LuggageType,
    @Json(name = "free_amount") val freeAmount: Int,
) {
    enum class LuggageType {
        @Json(name = "hand_luggage") HAND_LUGGAGE,

        @Json(name = "hold_luggage") HOLD_LUGGAGE,

        UNSUPPORTED,
    }
}
