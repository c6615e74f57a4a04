package app.bridge2

import app.consent.flow2.ConsentStep
import app.consent.flow2.ValueLookup
import java.util.Locale

/**
 * One class for several roles.
 *
 * Built with a kind and a value, the kind picks the role:
 * - 5 (station type), 10 (marker click action), 20 (value), 26 (source): the value of a tracking
 *   event (ValueLookup). The tracker's parameter name can't be told from the callers, so the map
 *   key is the name the callers give the argument.
 * - 17: the title text callback of the search results binding; what the binding does on a change
 *   can't be told from the callers.
 *
 * Built with one part (the browser support config, the card vault): a use case of the main activity.
 * - invoke() updates the supported browsers; how can't be told from the callers, so it does nothing.
 * - localeChecker tells the map style whether the locale is Indian.
 */
class MultiTypeDelegate(
    @JvmField val kind: Int,
    @JvmField val value: Any?,
) : ValueLookup {

    constructor(part: Any?) : this(-1, part)

    val localeChecker: LocaleChecker = LocaleChecker()

    /** Updating the supported browsers can't be told from the callers: does nothing. */
    operator fun invoke() {
    }

    override fun lookup(step: ConsentStep?): Map<Any?, Any?> = when (kind) {
        5 -> mapOf("stationType" to value)
        10 -> mapOf("markerClickAction" to value)
        20 -> mapOf("value" to value)
        26 -> mapOf("source" to value)
        else -> emptyMap()
    }

    /** Tells whether the device locale is an Indian one. */
    class LocaleChecker {
        fun isIndianLocale(): Boolean = Locale.getDefault().country.equals("IN", ignoreCase = true)
    }
}
