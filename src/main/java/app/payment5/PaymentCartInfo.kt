/*
 * Holds cart totals in two currencies, a trip count and an average passenger count.
 */
package app.payment5

import java.math.BigDecimal

data class PaymentCartInfo(
        val totalValue: BigDecimal,
        val totalValueInUserCurrency: BigDecimal,
        val numberOfTrips: Int,
        val averageNumberOfPassengers: Float
)
