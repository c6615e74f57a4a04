package interactions

import app.consent.flow2.ConsentContext
import app.consent.flow2.KeyResolver
import app.consent.flow2.ValueLookup

/**
 * Tracked when the search mask's departure and arrival cities were swapped:
 * "reverse_direction_clicked", no values.
 */
class ReverseDirectionClickedEvent : ConsentContext {
    override fun getKey(): KeyResolver = KeyResolver { "reverse_direction_clicked" }

    override fun getLookup(): ValueLookup = ValueLookup { emptyMap<Any?, Any?>() }
}
