/*
 * Holds the order's base price total, read from "price_base_total" as a required BigDecimal.
 */
package de.braberio.network.entity.order

import java.math.BigDecimal
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderPriceResponse(
    @Json(name = "price_base_total") val priceBaseTotal: BigDecimal,
)
