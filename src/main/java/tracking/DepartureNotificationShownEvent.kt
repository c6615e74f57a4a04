package tracking

import app.consent.flow2.ConsentContext
import app.consent.flow2.KeyResolver
import app.consent.flow2.ValueLookup

/** Tracked when a departure notification is shown: "departure_notification_shown", no values. */
class DepartureNotificationShownEvent : ConsentContext {
    override fun getKey(): KeyResolver = KeyResolver { step -> "departure_notification_shown".takeIf { step is CommerceTracker } }

    override fun getLookup(): ValueLookup = ValueLookup { emptyMap<Any?, Any?>() }
}
