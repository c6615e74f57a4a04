/*
 * Groups ecommerce event shapes as subclasses of one sealed type, so a when over them can be
 * exhaustive. Each subclass has its own JSON adapter, and the parent carries none. Every shape
 * carries a currency string.
 */
package de.braberio.hybrid.ui.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

sealed class EcommercePayload {

    /**
     * Add and Remove share the same fields. Their total is an optional BigDecimal, so amounts keep
     * exact decimal precision.
     */
    @JsonClass(generateAdapter = true)
    data class Add(
        @Json(name = "currency") val currency: String,
        @Json(name = "products") val products: List<Product>,
        @Json(name = "total") val total: BigDecimal?
    ) : de.braberio.hybrid.ui.entity.EcommercePayload()

    /**
     * Impressions carries only the list, with no total.
     */
    @JsonClass(generateAdapter = true)
    data class Impressions(
        @Json(name = "currency") val currency: String,
        @Json(name = "products") val products: List<Product>
    ) : de.braberio.hybrid.ui.entity.EcommercePayload()

    /**
     * View reads one object from the singular "product" key, not a "products" list.
     */
    @JsonClass(generateAdapter = true)
    data class View(
        @Json(name = "currency") val currency: String,
        @Json(name = "product") val product: Product
    ) : de.braberio.hybrid.ui.entity.EcommercePayload()

    @JsonClass(generateAdapter = true)
    data class Remove(
        @Json(name = "currency") val currency: String,
        @Json(name = "products") val products: List<Product>,
        @Json(name = "total") val total: BigDecimal?
    ) : de.braberio.hybrid.ui.entity.EcommercePayload()
}
