/*
 * Carries an event's category, action, label and value as a ConsentContext whose key resolver is
 * fixed and whose lookup wraps the event.
 */
package analytics.events

import app.consent.flow2.ConsentContext
import app.consent.flow2.KeyResolver
import app.consent.flow2.ValueLookup
import app.dispatch9.TaggedWrapper
import app.keys.IndexedResolver

class TrackingEvent(
    val category: String,
    val action: String,
    val label: String?,
    val value: String?
) : ConsentContext {
    @JvmField val key: KeyResolver
    @JvmField val lookup: ValueLookup

    override fun getKey(): KeyResolver = key

    override fun getLookup(): ValueLookup = lookup

    init {
        key = IndexedResolver(8)
        // The lookup receives this event itself, so it reads the fields above.
        lookup = TaggedWrapper(3, this)
    }

}
