/*
 * Holds two optional carrier lists and a required Display value.
 */
package de.braberio.network.entity.search.detail

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteCarriers(
    @Json(name = "operators") val operators: List<RemoteCarrier>?,
    @Json(name = "contract_partners") val contractPartners: List<RemoteCarrier>?,
    @Json(name = "display") val display: Display
) {
    enum class Display {
        @Json(name = "contract_partners")
        CONTRACT_PARTNERS,
        @Json(name = "operators")
        OPERATORS,
        UNSUPPORTED;
    }
}
