package attribution

import app.consent.flow2.ConsentContext
import app.consent.flow2.KeyResolver
import app.consent.flow2.ValueLookup
import tracking.CommerceTracker

/** Tracked once an order is booked: "first_order", whether it is the user's first order. */
class FirstOrderEvent(val isFirstOrder: Boolean) : ConsentContext {
    override fun getKey(): KeyResolver = KeyResolver { step -> "first_order".takeIf { step is CommerceTracker } }

    override fun getLookup(): ValueLookup = ValueLookup { mapOf<Any?, Any?>("is_first_order" to isFirstOrder) }
}
