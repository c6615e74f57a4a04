/*
 * Wraps a Context that SeatReservationState uses for plural seat text.
 */
package trip.reservation

import android.content.Context

class ContextHolder(val context: Context)
