package keys

import app.consent.flow2.ConsentStep
import app.consent.flow2.KeyResolver

/**
 * The key of the buy button's region event. Its name for each tracker can't be told from the
 * callers, so resolve gives null (the tracker is skipped), as FixedKeys does.
 */
class StaticKeys(val kind: Int) : KeyResolver {
    override fun resolve(step: ConsentStep?): String? = null
}
