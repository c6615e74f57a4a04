/*
 * Models one ancillary offer as read from JSON. Each property is bound to a snake_case key, and
 * userParams is the only property that may be null or absent. The nested ProductType enum pairs
 * each constant with a product type id.
 */
package de.braberio.network.entity.ancillaryoffer

import java.math.BigDecimal
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteOffer(
    @Json(name = "product_type") val productTypeId: String,
    @Json(name = "reference_id") val referenceId: String,
    @Json(name = "trip_uid") val tripUid: String,
    @Json(name = "headline") val headline: String,
    @Json(name = "price_list") val prices: List<BigDecimal>,
    @Json(name = "max_available_count") val maxAvailableCount: Int,
    @Json(name = "selected_count") val selectedCount: Int,
    @Json(name = "user_params") val userParams: List<RemoteUserParam>?
) {

    /**
     * The productTypeId property above stays a plain String and is not typed as this enum.
     */
    enum class ProductType(val productTypeId: String) {
        PREMIUM_SEAT("premium_seat"),
        EMPTY_SEAT("empty_seat"),
        ADDITIONAL_LUGGAGE("luggage_additional"),
        BULKY_LUGGAGE("luggage_bulky"),
        NOT_SUPPORTED_YET("");

        companion object
    }

}
