package de.braberio.storage.entity.configuration

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** DOMAIN for product type in local layer */
@JsonClass(generateAdapter = true)
data class LocalProductType(
    @Json(name = "type")
    val type: String,
    @Json(name = "name")
    val name: String,
    @Json(name = "description")
    val description: String,
    @Json(name = "default_amount")
    val defaultAmount: Int,
    @Json(name = "max_amount")
    val maxAmount: Int,
)
