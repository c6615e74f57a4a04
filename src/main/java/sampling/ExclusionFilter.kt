package sampling

import telemetry.EventData

/** Decides whether a telemetry event is left out of what is kept and sent. */
interface ExclusionFilter {
    fun isExcluded(event: EventData?): Boolean
}
