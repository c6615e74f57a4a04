package trackingevents

import app.consent.flow2.ConsentContext
import app.consent.flow2.KeyResolver
import app.consent.flow2.ValueLookup
import app.settings3.SettingsVariant
import tracking.CommerceTracker

/**
 * Tracked when back leaves the booking result screen for the booking tab: "back_navigation", no
 * values. Which of the flavor's Adjust tokens ([adjustEventKeyProvider]) belongs to it can't be told
 * from the callers, so every tracker gets the event name.
 */
class BackNavigationEvent(val adjustEventKeyProvider: SettingsVariant) : ConsentContext {
    override fun getKey(): KeyResolver = KeyResolver { step -> "back_navigation".takeIf { step is CommerceTracker } }

    override fun getLookup(): ValueLookup = ValueLookup { emptyMap<Any?, Any?>() }
}
