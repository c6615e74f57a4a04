package de.braberio.network.entity.configuration

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Object describing product.
 *
 * @property type Type of a product
 * @property name Name of a product
 * @property description Description of a product
 * @property defaultAmount Default amount
 * @property maxAmount Maximum amount
 */
@JsonClass(generateAdapter = true)
data class RemoteProductType(
  @Json(name = "type") val type: String,
  @Json(name = "name") val name: String,
  @Json(name = "description") val description: String,
  @Json(name = "default_amount") val defaultAmount: Int,
  @Json(name = "max_amount") val maxAmount: Int
)
