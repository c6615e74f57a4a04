package app.tracking2

import app.consent.ConsentHolder
import app.payment5.PaymentCartInfo
import java.math.BigDecimal

/**
 * Sums up the current cart for payment tracking: its base and user-currency totals, the number of
 * trips and the average number of passengers per trip. Without a cart every value is zero.
 */
class CartInfoProvider(private val cartStore: ConsentHolder) {

    fun get(): PaymentCartInfo {
        val cart = cartStore.current
            ?: return PaymentCartInfo(BigDecimal.ZERO, BigDecimal.ZERO, 0, 0f)
        val trips = cart.items.size
        val passengers = cart.items.values.sumOf { it.passengerCount }
        return PaymentCartInfo(
            totalValue = cart.price.baseTotal,
            totalValueInUserCurrency = cart.price.total,
            numberOfTrips = trips,
            averageNumberOfPassengers = if (trips == 0) 0f else passengers.toFloat() / trips,
        )
    }
}
