/*
 * Top-level GraphQL response with optional errors and data, each defaulting to null when absent.
 */
package de.braberio.network.entity.graphql

import graphql.GraphqlData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class GraphqlResponse(
    @Json(name = "errors") open val errors: List<GraphqlError>? = null,
    @Json(name = "data") open val data: GraphqlData? = null,
)
