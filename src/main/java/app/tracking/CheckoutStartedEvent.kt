package app.tracking

import app.consent.flow2.ConsentContext
import app.consent.flow2.KeyResolver
import app.consent.flow2.ValueLookup
import java.math.BigDecimal
import tracking.CommerceTracker

/** What the checkout's start event reports: the cart's first trip stands for the journey. */
data class CheckoutTrackingData(
    val tripUid: String,
    val departureStation: String,
    val arrivalStation: String,
    val departureEpochSecond: Long,
    val arrivalEpochSecond: Long,
    val passengerCount: Int,
    val roundTrip: Boolean,
    val total: BigDecimal,
    val currency: String,
)

/**
 * Tracked once when the checkout screen opens with a cart: "begin_checkout" (the name the Firebase
 * filter lets through) with the trip, its times, the passengers and the cart's total.
 */
class CheckoutStartedEvent(val data: CheckoutTrackingData) : ConsentContext {
    override fun getKey(): KeyResolver = KeyResolver { step -> "begin_checkout".takeIf { step is CommerceTracker } }

    override fun getLookup(): ValueLookup = ValueLookup {
        mapOf<Any?, Any?>(
            "trip_uid" to data.tripUid,
            "departure_station" to data.departureStation,
            "arrival_station" to data.arrivalStation,
            "departure_time" to data.departureEpochSecond,
            "arrival_time" to data.arrivalEpochSecond,
            "passenger_count" to data.passengerCount,
            "round_trip" to data.roundTrip,
            "value" to data.total,
            "currency" to data.currency,
        )
    }
}
