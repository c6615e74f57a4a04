/*
 * Top-level GraphQL response that holds optional errors and optional brand data. Both default to
 * null when the JSON omits them.
 */
package de.braberio.network.entity.order.brands

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import de.braberio.network.entity.graphql.GraphqlError
import de.braberio.network.entity.graphql.GraphqlResponse

@JsonClass(generateAdapter = true)
data class RemoteBrandResponse(
    @Json(name = "errors")
    override val errors: List<GraphqlError>? = null,
    @Json(name = "data")
    override val data: RemoteBrandData? = null,
) : GraphqlResponse()
