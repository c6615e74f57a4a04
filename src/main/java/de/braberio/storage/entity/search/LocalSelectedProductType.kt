/*
 * Holds one selected product type and its amount, stored under the JSON keys product_type, type
 * and amount.
 */
package de.braberio.storage.entity.search

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LocalSelectedProductType(
    @Json(name = "product_type")
    val productType: String,
    @Json(name = "type")
    val legacyType: String,
    @Json(name = "amount")
    val amount: Int
)
