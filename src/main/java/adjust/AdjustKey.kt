package adjust

import app.consent.flow2.ConsentStep
import app.consent.flow2.KeyResolver
import app.settings3.SettingsVariant

/**
 * The key of an Adjust event, taken from the flavor's event tokens. Which token belongs to which
 * kind can't be told from the callers, so resolve gives null and the tracker is skipped.
 */
class AdjustKey(val adjustEventKeyProvider: SettingsVariant, val kind: Int) : KeyResolver {
    override fun resolve(step: ConsentStep?): String? = null
}
