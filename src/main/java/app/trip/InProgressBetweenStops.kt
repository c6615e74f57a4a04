/*
 * An InProgressSubstate case that carries only the previous Stop, not the next one.
 */
package app.trip

import ride.Stop
import tripstatus.InProgressSubstate

data class InProgressBetweenStops(val previousStop: Stop) : InProgressSubstate()
