package de.braberio.network.entity.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field is a non-null String, so the JSON must carry all three keys.
 */
@JsonClass(generateAdapter = true)
data class RemoteOrderInfoBlock(
    /**
     * Identifier of the info block.
     */
    @Json(name = "name") val name: String,

    /**
     * HTML representation of the info block.
     */
    @Json(name = "html") val html: String,

    /**
     * Title string for the info block
     */
    @Json(name = "title") val title: String,
)
