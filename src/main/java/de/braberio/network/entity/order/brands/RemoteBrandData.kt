/*
 * Wraps an optional brand object, found under the JSON key "brand", as the GraphqlData of a
 * response.
 */
package de.braberio.network.entity.order.brands

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import graphql.GraphqlData

@JsonClass(generateAdapter = true)
data class RemoteBrandData(
    @Json(name = "brand")
    val brand: RemoteBrand?,
) : GraphqlData()
