/*
 * Holds one trip option: departure and arrival times, four precomputed price variants, transfer,
 * capacity, amenity and brand details. isInterconnection defaults to true exactly when type equals
 * "interconnection", but a caller can pass a different value. selectPrice only chooses among the
 * stored prices and never calculates one.
 */
package search.result

import app.model2.DateTime
import app.model2.Duration
import java.math.BigDecimal

data class Ticket(
    val uid: String,
    val departure: DateTime,
    val arrival: DateTime,
    val duration: Duration,
    val priceTotalSum: BigDecimal,
    val priceTotalSumWithPlatformFee: BigDecimal,
    val priceAverage: BigDecimal,
    val priceAverageWithPlatformFee: BigDecimal,
    val transferType: String,
    val interconnectionTransfers: ArrayList<InterconnectionTransfer>,
    val infoMessage: String?,
    val infoTitle: String?,
    val infoTitleHint: String?,
    val saleRestriction: Boolean,
    val type: String,
    val transferTypeKey: String,
    val remainingCapacity: RemainingCapacity?,
    val operatedBy: ArrayList<String>,
    val isMarketplace: List<Boolean>,
    val amenities: ArrayList<Amenity>,
    val segmentWarnings: List<String>,
    val isInterconnection: Boolean = (type == "interconnection"),
    val brands: List<SearchTripBrand>,
    val status: TicketAvailability,
)
{
    /**
     * The two flags are independent and pick one of four fields; for example, isAverage=false with
     * withPlatformFee=true returns priceTotalSumWithPlatformFee.
     */
    fun selectPrice(isAverage: Boolean, withPlatformFee: Boolean): BigDecimal {
        return when {
            // The combined case must be tested first, or the isAverage branch would catch it and
            // return the average without the fee.
            isAverage && withPlatformFee -> priceAverageWithPlatformFee
            isAverage -> priceAverage
            withPlatformFee -> priceTotalSumWithPlatformFee
            else -> priceTotalSum
        }
    }
}
