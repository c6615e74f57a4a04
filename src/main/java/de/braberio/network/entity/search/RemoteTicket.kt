/*
 * Describes one search-result ticket as it arrives in JSON. Moshi maps each snake_case key named
 * in a @Json annotation onto the matching property. The two nested enums turn lowercase string
 * values into constants. RemoteTicketJsonAdapter reads and writes exactly these keys.
 */
package de.braberio.network.entity.search

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import de.braberio.network.entity.RemoteDateTime
import de.braberio.network.entity.RemoteDuration
import de.braberio.network.entity.trip.RemoteOperator
import java.math.BigDecimal

/**
 * Every non-null property must appear in the JSON with a non-null value, or decoding fails. Only
 * infoMessage, infoTitle, infoTitleHint, remainingCapacity and brands may be absent or null. The
 * properties amenities and segmentWarnings are lists of lists.
 */
@JsonClass(generateAdapter = true)
data class RemoteTicket(
    @Json(name = "uid") val uid: String,
    @Json(name = "departure") val departure: RemoteDateTime,
    @Json(name = "arrival") val arrival: RemoteDateTime,
    @Json(name = "duration") val duration: RemoteDuration,
    @Json(name = "price_total_sum") val priceTotalSum: BigDecimal,
    @Json(name = "total_with_platform_fee") val priceTotalSumWithPlatformFee: BigDecimal,
    @Json(name = "price_average") val priceAverage: BigDecimal,
    @Json(name = "average_with_platform_fee") val priceAverageWithPlatformFee: BigDecimal,
    @Json(name = "transfer_type") val transferType: String,
    @Json(name = "interconnection_transfers") val interconnectionTransfers: List<RemoteInterconnectionTransfer>,
    @Json(name = "info_message") val infoMessage: String?,
    @Json(name = "info_title") val infoTitle: String?,
    @Json(name = "info_title_hint") val infoTitleHint: String?,
    @Json(name = "sale_restriction") val salesRestriction: Boolean,
    @Json(name = "transfer_type_key") val transferTypeKey: String,
    @Json(name = "type") val type: String,
    @Json(name = "remaining_capacity") val remainingCapacity: RemainingCapacity?,
    @Json(name = "operated_by") val operatedBy: List<RemoteOperator>,
    @Json(name = "is_marketplace") val isMarketplace: List<Boolean>,
    @Json(name = "amenities") val amenities: List<List<RemoteAmenity>>,
    @Json(name = "warning_messages") val segmentWarnings: List<List<String>>,
    @Json(name = "brands") val brands: List<String>?,
    @Json(name = "status") val status: TicketStatus
) {
    // Decoded from "low", "medium" or "high"; Moshi's enum adapter throws on any other string.
    enum class RemainingCapacity {
        @Json(name = "low") LOW,
        @Json(name = "medium") MEDIUM,
        @Json(name = "high") HIGH
    }
    // Only the @Json strings matter in the JSON, not the constant names: "full", "available" or
    // "partially".
    enum class TicketStatus {
        @Json(name = "full") Full,
        @Json(name = "available") AVAILABLE,
        @Json(name = "partially") PARTIALLY
    }
}
