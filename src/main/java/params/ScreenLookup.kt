package params

import analytics.events.ScreenName
import app.consent.flow2.ConsentStep
import app.consent.flow2.ValueLookup

/**
 * The values of a screen event. The names the trackers read them under can't be told from the
 * callers, so the lookup gives no values; the screen is kept.
 */
class ScreenLookup(val kind: Int, val screenName: ScreenName) : ValueLookup {
    override fun lookup(step: ConsentStep?): Map<Any?, Any?> = emptyMap()
}
