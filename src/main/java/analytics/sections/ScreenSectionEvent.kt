package analytics.sections

import app.consent.flow2.ConsentContext
import app.consent.flow2.KeyResolver
import app.consent.flow2.ValueLookup

/** Tracked when a section of a screen is shown: "section_shown", with the screen and the section. */
class ScreenSectionEvent(val screen: String, val section: String) : ConsentContext {
    override fun getKey(): KeyResolver = KeyResolver { "section_shown" }

    override fun getLookup(): ValueLookup = ValueLookup { mapOf<Any?, Any?>("screen" to screen, "section" to section) }
}
