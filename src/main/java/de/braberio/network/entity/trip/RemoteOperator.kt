/*
 * Models a JSON object whose single required string field is "label".
 */
package de.braberio.network.entity.trip

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteOperator(
	@Json(name = "label") val label: String
)
