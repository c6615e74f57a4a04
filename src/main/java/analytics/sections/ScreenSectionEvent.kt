package analytics.sections

import app.consent.flow2.ConsentContext
import app.consent.flow2.KeyResolver
import app.consent.flow2.ValueLookup
import tracking.CommerceTracker

/** Tracked when a section of a screen is shown: "section_shown", with the screen and the section. */
class ScreenSectionEvent(val screen: String, val section: String) : ConsentContext {
    override fun getKey(): KeyResolver = KeyResolver { step -> "section_shown".takeIf { step is CommerceTracker } }

    override fun getLookup(): ValueLookup = ValueLookup { mapOf<Any?, Any?>("screen" to screen, "section" to section) }
}
