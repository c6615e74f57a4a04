package params

import app.consent.flow2.ConsentStep
import app.consent.flow2.ValueLookup

/**
 * The values of a screen event. The names the trackers read them under can't be told from the
 * callers, so the lookup gives no values; the screen (a ScreenName, or the event that names it)
 * is kept.
 */
class ScreenLookup(val kind: Int, val screenName: Any) : ValueLookup {
    override fun lookup(step: ConsentStep?): Map<Any?, Any?> = emptyMap()
}
