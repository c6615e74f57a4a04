package checkout.passenger

import app.consent.flow2.ConsentContext
import app.consent.flow2.KeyResolver
import app.consent.flow2.ValueLookup
import tracking.CommerceTracker

/** Tracked when the passenger details can't be saved: "passenger_details_error", with the message shown. */
class PassengerDetailsErrorEvent(val message: String) : ConsentContext {
    override fun getKey(): KeyResolver = KeyResolver { step -> "passenger_details_error".takeIf { step is CommerceTracker } }

    override fun getLookup(): ValueLookup = ValueLookup { mapOf<Any?, Any?>("error_message" to message) }
}
