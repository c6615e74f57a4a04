package arrival

import app.consent.flow2.ConsentContext
import app.consent.flow2.KeyResolver
import app.consent.flow2.ValueLookup
import tracking.CommerceTracker

/**
 * Tracked when the ticket is opened from an arrival notification: "arrival_notification_opened",
 * with the stop it announced, a transfer or the trip's arrival.
 */
class ArrivalNotificationEvent(val isTransfer: Boolean) : ConsentContext {
    override fun getKey(): KeyResolver = KeyResolver { step -> "arrival_notification_opened".takeIf { step is CommerceTracker } }

    override fun getLookup(): ValueLookup =
        ValueLookup { mapOf<Any?, Any?>("stop_type" to if (isTransfer) "transfer" else "arrival") }
}
