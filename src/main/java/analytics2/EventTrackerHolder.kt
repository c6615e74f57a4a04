package analytics2

import app.consent.flow2.ConsentStep
import app.consent.flow2.ValueLookup

/** The values of a named event that EventLogger sends: its value ([first]) and its name ([second]). */
class EventTrackerHolder(val first: String, val second: String, val kind: Int) : ValueLookup {
    override fun lookup(step: ConsentStep?): Map<Any?, Any?> = mapOf("event_value" to first, "event_name" to second)
}
