/*
 * Builds the tracking event for a booked web order. Only CommerceTracker gets an event name, and
 * it logs this lookup's values as the Firebase event's parameters.
 */
package tracking

import app.consent.flow2.ConsentContext
import app.consent.flow2.KeyResolver
import app.consent.flow2.ValueLookup
import java.math.BigDecimal
import org.threeten.bp.LocalDate

/** Tracked for a booked web order: "order_successful" with its tickets, trip and price. */
class OrderSuccessfulEvent(
    val ticketCount: Int,
    val itemCount: Int,
    val fromCityId: Long,
    val toCityId: Long,
    val departureDate: LocalDate,
    val arrivalDate: LocalDate,
    val orderNumber: String,
    val currency: String,
    val priceBaseTotal: BigDecimal,
    val amount: BigDecimal,
) : ConsentContext {
    /**
     * Any other tracker gets null, and CommerceTracker.apply then returns without logging
     * anything.
     */
    override fun getKey(): KeyResolver = KeyResolver { step -> "order_successful".takeIf { step is CommerceTracker } }

    override fun getLookup(): ValueLookup = ValueLookup {
        // This map is the same for every tracker. CommerceTracker sends the counts and city ids as
        // longs, the dates as ISO text such as 2024-05-01, and each BigDecimal as its text, e.g.
        // "19.90".
        mapOf<Any?, Any?>(
            "order_id" to orderNumber,
            "tickets" to ticketCount,
            "items" to itemCount,
            "from_city_id" to fromCityId,
            "to_city_id" to toCityId,
            "departure_date" to departureDate.toString(),
            "arrival_date" to arrivalDate.toString(),
            "currency" to currency,
            "revenue" to priceBaseTotal,
            "amount" to amount,
        )
    }
}
