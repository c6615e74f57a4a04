package tracking

import app.consent.flow2.ConsentContext
import app.consent.flow2.KeyResolver
import app.consent.flow2.ValueLookup
import app.settings3.SettingsVariant
import java.math.BigDecimal

/**
 * Tracked for a booked web order: "order_price_adjustment" with the order's base price total.
 * Which of the flavor's Adjust tokens ([adjustEventKeyProvider]) belongs to this event can't be
 * told from the callers, so every tracker gets the event name.
 */
class OrderPriceAdjustmentEvent(
    val orderNumber: String,
    val priceBaseTotal: BigDecimal,
    val isFirstOrder: Boolean,
    val currency: String,
    val adjustEventKeyProvider: SettingsVariant,
) : ConsentContext {
    override fun getKey(): KeyResolver = KeyResolver { step -> "order_price_adjustment".takeIf { step is CommerceTracker } }

    override fun getLookup(): ValueLookup = ValueLookup {
        mapOf<Any?, Any?>(
            "order_id" to orderNumber,
            "revenue" to priceBaseTotal,
            "currency" to currency,
            "is_first_order" to isFirstOrder,
        )
    }
}
