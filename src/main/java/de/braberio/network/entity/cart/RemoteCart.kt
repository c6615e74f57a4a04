/*
 * Describes the cart carried inside CartResponse: an expiry flag, the items keyed by string, the
 * overall price, reservation data, applied vouchers and ancillary offer data, each mapped from its
 * snake_case JSON key.
 */
package de.braberio.network.entity.cart

import de.braberio.network.entity.ancillaryoffer.RemoteAncillaryOfferData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteCart(
    @Json(name = "is_expired")
    val isExpired: Boolean,

    @Json(name = "items")
    val items: Map<String, RemoteCartItem>,

    @Json(name = "price")
    val price: RemoteCartPrice,

    @Json(name = "reservation")
    val reservation: RemoteCartReservation,

    @Json(name = "vouchers")
    val vouchers: List<RemoteVoucher>,

    @Json(name = "ancillary_offers")
    val ancillaryOfferData: RemoteAncillaryOfferData
)
