/*
 * Routes one kind of value per caseId to the fragment's UI. Case 0 turns a TicketDetailsUiEvent
 * into a dialog, snackbar, activity result or navigation; case 1 opens the express check-in
 * dialog; any other id opens the calendar picker. Each branch casts its value first, so the wrong
 * type for the id throws ClassCastException. Most branches also need the fragment attached,
 * because requireView and requireActivity throw otherwise.
 */
package ticketdetails

import calendar.AddToCalendar as AddToCalendarEvent
import android.app.Activity
import android.content.Intent
import android.widget.TextView
import app.util.SdkUtils.toParcelableOrderTrip as mapToCalendarTrip
import app.calendar.NotGranted as MissingPermission
import app.listeners2.FlixDialogFragment
import ticketdetails.GoToQrCode as ExpressCheckInEvent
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
                        // The same string serves as the dialog's request key and its fragment tag,
                        // so a result listener must register under that key.
                        FlixDialogFragment.factory.createDialogWithDefaults(
                            "cancelled_trip_dialog_request_key",
                            stringProvider.getString(titleRes),
                            stringProvider.getString(R.string.ticket_details_canceled_ticket_description),
                            stringProvider.getString(R.string.ticket_details_go_to_tickets_cta),
                            ""
                        ).show(parentFragmentManager, "cancelled_trip_dialog_request_key")
                    }
                    TicketDetailsUiEvent.OrderTripUpdated -> {
                        val activity = fragment.requireActivity()
                        // Sets RESULT_OK with the updated action before finish, so the calling
                        // activity receives it.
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
                        // Looks up the snackbar's own text view to place the checkmark at its
                        // start, spaced by a design-system spacer dimension.
                        val textView = snackbar.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
                        textView.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0)
                        textView.compoundDrawablePadding =
                            view.resources.getDimensionPixelOffset(DesignSystemR.dimen.flix_spacer_8)
                        snackbar.show()
                    }
                    is TicketDetailsUiEvent.TicketUpdateError -> {
                        val message = fragment.getString(R.string.ticket_update_error)
                        val view = fragment.requireView()
                        val snackbar = createSnackbar(view, message)
                        // indefinite duration
                        snackbar.duration = -2
                        // Retry goes through TicketDetailsClickListener with case 2, bound to the
                        // same fragment.
                        snackbar.setAction(R.string.error_message_retry_button_text, TicketDetailsClickListener(fragment, 2))
                        snackbar.show()
                    }
                    is TicketDetailsUiEvent.ShowStationLocation -> {
                        val navigator = fragment.navigator
                        // Navigation receives the order reference and the station location
                        // straight from the event.
                        navigator.showStationLocation(event.orderReference, event.stationLocation)
                    }
                }
            }
            1 -> {
                // Case 1 accepts only the check-in event alias; its reference, QR code and
                // international flag go to the dialog unchanged.
                val event = value as ExpressCheckInEvent
                val showDialog = fragment.showExpressCheckInDialog
                val activity = fragment.requireActivity()
                showDialog.showCheckInDialog(activity, event.orderReference, event.qrCode, event.isInternationalTrip)
            }
            else -> {
                val event = value as AddToCalendarEvent
                // The order trip is converted to the calendar form and offered as a single-item
                // list.
                val calendarTrip = mapToCalendarTrip(event.orderTrip)
                val addTripsToCalendar = fragment.addTripsToCalendar
                val activity = fragment.requireActivity()
                val result = addTripsToCalendar.showCalendarPicker(activity, listOf(calendarTrip))
                // Only a MissingPermission result needs follow-up: its missing permissions go to
                // the launcher, and any other result is ignored here.
                if (result is MissingPermission) {
                    val permissions = permissionsToArray(result.missingPermissions)
                    // TicketDetailsCallbacks.onActivityResult takes a map of such grants and, when
                    // all are granted, posts a new AddToCalendar event.
                    fragment.calendarPermissionLauncher.launch(permissions, null)
                }
            }
        }
    }
}
