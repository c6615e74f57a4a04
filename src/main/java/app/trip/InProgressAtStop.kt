package app.trip

import stops.Stop
import tripstatus.InProgressSubstate

/**
 * An in-progress substate for being at the given stop.
 */
data class InProgressAtStop(val stop: Stop) : InProgressSubstate()
