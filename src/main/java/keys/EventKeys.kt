package keys

import app.consent.flow2.ConsentStep
import app.consent.flow2.KeyResolver
import app.consent.flow2.ValueLookup

// The fixed, screen and shared event keys; kind picks the event. The event names each tracker
// takes can't be told from the callers, so resolve gives null (the tracker is skipped) and lookup
// gives no values, as app.ui.state.NoOpTracker does for its tracking kinds.

/** The key of the fixed events (TrackingEvent()). */
class FixedKeys(val kind: Int) : KeyResolver {
    override fun resolve(step: ConsentStep?): String? = null
}

/** The key of the screen events. */
class ScreenKeys(val kind: Int) : KeyResolver {
    override fun resolve(step: ConsentStep?): String? = null
}

/** The key, and for some kinds the values, of events shared by several screens. */
class SharedKeys(val kind: Int) : KeyResolver, ValueLookup {
    override fun resolve(step: ConsentStep?): String? = null

    override fun lookup(step: ConsentStep?): Map<Any?, Any?> = emptyMap()
}
