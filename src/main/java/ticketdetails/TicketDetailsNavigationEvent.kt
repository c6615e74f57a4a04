package ticketdetails

import analytics3.SeatMapEntity
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import app.station3.StationLocation

/** The bundle key under which the cancelled trip dialog hands back the order uid to rebook. */
const val CANCELLED_TRIP_DIALOG_RESULT_KEY = "cancelled_trip_dialog_result_key"

/** Where the ticket header sends the user. */
sealed class TicketDetailsNavigationEvent {
    data class ShowSeatMap(val seatMapEntity: SeatMapEntity) : TicketDetailsNavigationEvent()

    data class ShowStationLocation(val orderUid: String, val stationLocation: StationLocation?) :
        TicketDetailsNavigationEvent()
}

/** Screen-level navigation of the ticket details. */
sealed class NavigationEvent {
    /** Add the ticket somewhere outside the app, through [uri]. */
    data class AddTicket(val uri: Uri) : NavigationEvent()

    /** Rebook the order [orderUid]. */
    data class OpenRebooking(val orderUid: String) : NavigationEvent()
}

/** A route that adds something new through a link. */
data class AddNew(val uri: Uri)

/** Follows [route]: its link opens in the app that handles it. */
fun Fragment.adjustRoute(route: AddNew) {
    startActivity(Intent(Intent.ACTION_VIEW, route.uri))
}

/** Where the user is against the trip's station: inside its geofence threshold or not. */
data class GeofencingData(val orderReference: String, val isUserInsideThreshold: Boolean)
