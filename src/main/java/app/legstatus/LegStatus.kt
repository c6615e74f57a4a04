package app.legstatus

import positions.isInProgress
import tripstatus.InProgressSubstate

/** A leg is active while its vehicle is on it: at one of its stops or between two of them. */
val InProgressSubstate.isActive: Boolean
    get() = isInProgress()
