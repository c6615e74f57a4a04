/*
 * Holds an item's price as exact decimals: the total, the passengers' share read from
 * passengers_total, and the extras' share read from extras_total.
 */
package de.braberio.network.entity.cart

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteCartItemPrice(
    @Json(name = "total")
    val total: java.math.BigDecimal,

    @Json(name = "passengers_total")
    val products: java.math.BigDecimal,

    @Json(name = "extras_total")
    val extras: java.math.BigDecimal
)
