package ticketdetails

import calendar.AddToCalendar as AddToCalendarEvent
import android.app.Activity
import android.content.Intent
import android.widget.TextView
import calendarmapping.mapToCalendarTrip
import app.calendar.MissingPermission
import dialog.MessageDialog
import permissions.permissionsToArray
import resources.R
import app.pkginfo.ChipBindingAdapter.createSnackbar
import kotlin.jvm.functions.Function1
import designsystem.R as DesignSystemR

class UiEventHandler(
    val fragment: TicketDetailsFragment,
    val caseId: Int
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (caseId) {
            0 -> {
                val event = value as TicketDetailsUiEvent
                when (event) {
                    TicketDetailsUiEvent.TicketCancelled -> {
                        val showDialog = fragment.showTicketCancelledDialog
                        val parentFragmentManager = fragment.parentFragmentManager
                        val titleRes = R.string.ticket_details_canceled_ticket_title
                        val stringProvider = showDialog.stringProvider
                        // The same string serves as both the request key and the fragment tag.
                        MessageDialog.newInstance(
                            "cancelled_trip_dialog_request_key",
                            stringProvider.getString(titleRes),
                            stringProvider.getString(R.string.ticket_details_canceled_ticket_description),
                            stringProvider.getString(R.string.ticket_details_go_to_tickets_cta),
                            ""
                        ).show(parentFragmentManager, "cancelled_trip_dialog_request_key")
                    }
                    TicketDetailsUiEvent.OrderTripUpdated -> {
                        val activity = fragment.requireActivity()
                        // RESULT_OK with the "order_trip_action_updated" extra tells the launching
                        // screen that the trip changed. The activity then closes.
                        activity.setResult(
                            Activity.RESULT_OK,
                            Intent().putExtra("order_trip_action", "order_trip_action_updated")
                        )
                        activity.finish()
                    }
                    TicketDetailsUiEvent.TicketUpdated -> {
                        val message = fragment.getString(R.string.ticket_updated)
                        val view = fragment.requireView()
                        val iconRes = R.drawable.ic_checkmark_strong
                        val snackbar = createSnackbar(view, message)
                        // Puts the checkmark icon at the start of the snackbar text, separated by
                        // the flix_spacer_8 padding.
                        val textView = snackbar.i.findViewById<TextView>(D9.g_2.snackbar_text)
                        textView.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0)
                        textView.compoundDrawablePadding =
                            view.resources.getDimensionPixelOffset(DesignSystemR.dimen.flix_spacer_8)
                        snackbar.j()
                    }
                    is TicketDetailsUiEvent.TicketUpdateError -> {
                        val message = fragment.getString(R.string.ticket_update_error)
                        val view = fragment.requireView()
                        val snackbar = createSnackbar(view, message)
                        // indefinite duration
                        snackbar.k = -2
                        // Retry action. The snackbar stays visible until the user acts on it or
                        // dismisses it.
                        snackbar.h(R.string.error_message_retry_button_text, FragmentClickListener(fragment, 2))
                        snackbar.j()
                    }
                    is TicketDetailsUiEvent.ShowStationLocation -> {
                        val navigator = fragment.navigator
                        navigator.showStationLocation(event.orderReference, event.stationLocation)
                    }
                }
            }
            1 -> {
                // Any other value type fails this cast with ClassCastException.
                val event = value as ExpressCheckInEvent
                val showDialog = fragment.showExpressCheckInDialog
                val activity = fragment.requireActivity()
                showDialog.show(activity, event.ticketData, event.qrCode, event.isActive)
            }
            else -> {
                // Every caseId other than 0 and 1 expects an AddToCalendarEvent.
                val event = value as AddToCalendarEvent
                val calendarTrip = mapToCalendarTrip(event.orderTrip)
                val addTripsToCalendar = fragment.addTripsToCalendar
                val activity = fragment.requireActivity()
                val result = addTripsToCalendar.addTrips(activity, listOf(calendarTrip))
                // Only MissingPermission triggers a request here. Any other result from addTrips
                // is left unhandled.
                if (result is MissingPermission) {
                    val permissions = permissionsToArray(result.permissions)
                    fragment.calendarPermissionLauncher.launch(permissions, null)
                }
            }
        }
    }
}
