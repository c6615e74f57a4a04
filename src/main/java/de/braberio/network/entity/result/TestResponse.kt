package de.braberio.network.entity.result

import uc.Json
import uc.JsonClass

/**
 * The single field is required and has no default.
 */
@JsonClass(generateAdapter = true)
data class TestResponse(
    @Json(name = "test_item")
    val testItem: String,
)
