/*
 * Opens ticket details dialogs on the activity's supportFragmentManager. Each call builds a new
 * fragment with its arguments and shows it under a fixed tag. The seat map receives its entity,
 * and the station location receives a possibly null location, navigation enabled, the
 * TICKET_DETAILS origin and the order reference.
 */
package ticketdetails

import android.os.Bundle
import androidx.core.os.bundleOf
import de.braberio.orders.ui.ticketdetails.TicketDetailsActivity
import analytics3.SeatMapEntity
import app.customtabs.CustomTabsLauncher
import app.managebooking.SeatMapFragment
import app.origin.OpenedFrom
import app.navigation.RebookingNavigator
import app.station2.StationLocationFragment
import app.station3.StationLocation

class TicketDetailsNavigator(
  val activity: TicketDetailsActivity,
  val orderNavigator: RebookingNavigator,
  val urlOpener: CustomTabsLauncher
) {
  fun showSeatMap(seatMapEntity: SeatMapEntity) {
    SeatMapFragment()
      .apply { arguments = Bundle().apply { putParcelable("seat_map_entity", seatMapEntity) } }
      .show(activity.supportFragmentManager, "SeatMapFragment")
  }

  fun showStationLocation(orderReference: String, stationLocation: StationLocation?) {
    StationLocationFragment()
      .apply {
        arguments =
          bundleOf(
            "station_location" to stationLocation,
            "navigation_enabled" to true,
            "opened_from" to OpenedFrom.TICKET_DETAILS,
            "order_reference" to orderReference
          )
      }
      .show(activity.supportFragmentManager, "StationLocationFragment")
  }
}
