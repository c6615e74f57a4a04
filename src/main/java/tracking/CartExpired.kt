package tracking

import app.consent.flow2.ConsentContext
import app.consent.flow2.KeyResolver
import app.consent.flow2.ValueLookup
import app.settings3.SettingsVariant
import de.braberio.cart.data.entity.WelvoLiaItemData

/**
 * Tracked when the cart expired: "cart_expired" with the trips that were in it. Which of the
 * flavor's Adjust tokens ([adjustEventKeyProvider]) belongs to this event can't be told from the
 * callers, so it goes to Firebase's tracker alone.
 */
internal class CartExpired(
    val items: List<WelvoLiaItemData>,
    val adjustEventKeyProvider: SettingsVariant,
) : ConsentContext {
    override fun getKey(): KeyResolver = KeyResolver { step -> "cart_expired".takeIf { step is CommerceTracker } }

    override fun getLookup(): ValueLookup = ValueLookup {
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
