package tracking

import analytics.events.TypedTrackingEvent
import app.consent.flow2.ConsentContext
import app.consent.flow2.KeyResolver
import app.consent.flow2.ValueLookup
import app.settings3.SettingsVariant
import de.braberio.cart.data.entity.WelvoLiaItemData

/**
 * Tracked when the cart expired: "cart_expired" with the trips that were in it for Firebase's
 * tracker; Adjust and Snowplow get the app's own cart-expired event (TypedTrackingEvent's list
 * and [adjustEventKeyProvider] form: the flavor's Adjust token, "Checkout Cart expired").
 */
internal class CartExpired(
    val items: List<WelvoLiaItemData>,
    val adjustEventKeyProvider: SettingsVariant,
) : ConsentContext {
    private val expired = TypedTrackingEvent(items, adjustEventKeyProvider)

    override fun getKey(): KeyResolver = KeyResolver { step -> if (step is CommerceTracker) "cart_expired" else expired.key.resolve(step) }

    override fun getLookup(): ValueLookup = ValueLookup { step ->
        if (step !is CommerceTracker) return@ValueLookup expired.lookup.lookup(step)
        mapOf<Any?, Any?>(
            "cart_items" to items.map {
                mapOf(
                    "origin" to it.origin,
                    "destination" to it.destination,
                    "departure_date" to it.departureDate,
                    "passenger_count" to it.passengerCount,
                    "reserved_seats" to it.reservedSeats,
                )
            }
        )
    }
}
