/*
 * Builds the Intent that opens SeatReservationActivity. It passes the two toolbar city names and
 * the trip and trip-leg uids as string extras under fixed keys, which any reader must use exactly
 * as written.
 */
package seatreservation2

import android.content.Context
import android.content.Intent
import ticket.display.DependencyFactory
import de.braberio.ancillary.ui.seatreservation.vehicle.SeatReservationActivity

object SeatReservationNavigation {

    @JvmField
    val seatReservationFactory = DependencyFactory(17)

    @JvmStatic
    fun createIntent(
        context: Context,
        cityFrom: String,
        cityTo: String,
        tripUid: String,
        tripLegUid: String,
    ): Intent = Intent(context, SeatReservationActivity::class.java)
        .putExtra("toolbar_city_from_extra", cityFrom)
        .putExtra("toolbar_city_to_extra", cityTo)
        .putExtra("trip_uid_extra", tripUid)
        .putExtra("trip_leg_uid_extra", tripLegUid)
}
