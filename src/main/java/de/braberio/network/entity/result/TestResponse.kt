package de.braberio.network.entity.result

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The single field is required and has no default.
 */
@JsonClass(generateAdapter = true)
data class TestResponse(
    @Json(name = "test_item")
    val testItem: String,
)
