package positions

import app.trip.InProgressAtStop
import app.trip.InProgressBetweenStops
import tripstatus.InProgressSubstate

/** True while the vehicle is on the leg: at one of its stops or between two of them. */
fun InProgressSubstate.isInProgress(): Boolean = this is InProgressAtStop || this is InProgressBetweenStops
