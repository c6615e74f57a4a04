/*
 * An InProgressSubstate case that carries a single Stop, compared by value.
 */
package app.trip

import ride.Stop
import tripstatus.InProgressSubstate

data class InProgressAtStop(val stop: Stop) : InProgressSubstate()
