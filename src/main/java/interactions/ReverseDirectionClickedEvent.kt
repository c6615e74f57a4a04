package interactions

import app.consent.flow2.ConsentContext
import app.consent.flow2.KeyResolver
import app.consent.flow2.ValueLookup
import tracking.CommerceTracker

/**
 * Tracked when the search mask's departure and arrival cities were swapped:
 * "reverse_direction_clicked", no values.
 */
class ReverseDirectionClickedEvent : ConsentContext {
    override fun getKey(): KeyResolver = KeyResolver { step -> "reverse_direction_clicked".takeIf { step is CommerceTracker } }

    override fun getLookup(): ValueLookup = ValueLookup { emptyMap<Any?, Any?>() }
}
