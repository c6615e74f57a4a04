/*
 * Describes one bookable offer line: its trip, prices, user parameters and count limits.
 */
package app.ancillary2

data class Offer(
    val productType: SeatType,
    val referenceId: String,
    val tripUid: String,
    val headline: String,
    val prices: List<java.math.BigDecimal>,
    val maxAvailableCount: Int,
    val selectedCount: Int,
    val userParams: List<UserParam>,
)
