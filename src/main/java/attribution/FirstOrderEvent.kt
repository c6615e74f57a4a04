package attribution

import app.consent.flow2.ConsentContext
import app.consent.flow2.KeyResolver
import app.consent.flow2.ValueLookup

/** Tracked once an order is booked: "first_order", whether it is the user's first order. */
class FirstOrderEvent(val isFirstOrder: Boolean) : ConsentContext {
    override fun getKey(): KeyResolver = KeyResolver { "first_order" }

    override fun getLookup(): ValueLookup = ValueLookup { mapOf<Any?, Any?>("is_first_order" to isFirstOrder) }
}
