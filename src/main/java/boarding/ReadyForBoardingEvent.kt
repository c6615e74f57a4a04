package boarding

import app.consent.flow2.ConsentContext
import app.consent.flow2.KeyResolver
import app.consent.flow2.ValueLookup
import tracking.CommerceTracker

/**
 * Tracked when the ticket is opened from the departure notification that shows the way to the
 * departure stop: "ready_for_boarding_opened", no values.
 */
class ReadyForBoardingEvent(val kind: Int) : ConsentContext {
    override fun getKey(): KeyResolver = KeyResolver { step -> "ready_for_boarding_opened".takeIf { step is CommerceTracker } }

    override fun getLookup(): ValueLookup = ValueLookup { emptyMap<Any?, Any?>() }
}
