package de.braberio.search.ui.filter.analytics

import com.squareup.moshi.Json

/** The params of the search filter change event: the number of trips the filters leave. */
data class SnowplowFilterChangesParams(
    @Json(name = "number_of_results") val changeCount: Int,
)
