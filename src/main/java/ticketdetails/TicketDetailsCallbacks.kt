/*
 * Handles three callbacks for the ticket details fragment: the calendar permission result, the
 * location permission dialog result and tab titles. Granted calendar permissions re-post an
 * AddToCalendar event on the header's add-to-calendar model. A dialog choice records two analytics
 * events and then either reports the permission granted or marks the trip seen.
 */
package ticketdetails

import calendar.AddToCalendar as AddToCalendarEvent
import app.provider.ProviderHolder as AnalyticsEvent
import android.os.Build
import android.os.Bundle
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.FragmentResultListener
import com.google.android.material.tabs.TabLayout
import app.listeners2.FlixDialogFragment.ButtonSelection
import com.google.android.material.tabs.TabLayoutMediator
import app.event.ConsumableEvent as SingleEvent
import resources.R
import app.pkginfo.ChipBindingAdapter.createSnackbar

class TicketDetailsCallbacks(
    val fragment: TicketDetailsFragment
) : TabLayoutMediator.TabConfigurationStrategy, FragmentResultListener, ActivityResultCallback<Map<String, Boolean>> {

    override fun onActivityResult(result: Map<String, Boolean>) {
        // all is true for an empty map, so an empty result counts as granted and goes on to post
        // the event.
        if (!result.all { it.value }) {
            // Returns silently only when the fragment should show rationale for both permissions;
            // otherwise a snackbar offers the settings action.
            if (fragment.shouldShowRequestPermissionRationale("android.permission.READ_CALENDAR")
                && fragment.shouldShowRequestPermissionRationale("android.permission.WRITE_CALENDAR")
            ) {
                return
            }
            val message = fragment.getString(R.string.permission_not_granted)
            val view = fragment.requireView()
            val snackbar = createSnackbar(view, message)
            snackbar.setAction(R.string.open_application_settings_action, TicketDetailsClickListener(fragment, 0))
            snackbar.show()
            return
        }
        // The !! throws if the binding has no view model yet.
        val viewModels = fragment.binding.viewModel!!
        val addToCalendar = viewModels.ticketHeaderUiModel.addToCalendarUiModel
        val events = addToCalendar.events
        val orderTrip = addToCalendar.orderTrip
        events.setValue(SingleEvent(AddToCalendarEvent(orderTrip)))
    }

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        when (requestKey) {
            "location_permission_dialog_request_key" -> {
                // API 34 and up uses the typed getSerializable; older versions use the untyped
                // form with a safe cast.
                val dialogResult = if (Build.VERSION.SDK_INT >= 34) {
                    result.getSerializable("result", ButtonSelection::class.java)
                } else {
                    result.getSerializable("result") as? ButtonSelection
                }
                // A missing or wrongly typed result makes this !! throw; request keys other than
                // the location dialog are ignored.
                when (dialogResult!!) {
                    ButtonSelection.PRIMARY_BUTTON_SELECTED -> {
                        fragment.analytics.track(AnalyticsEvent(21))
                        fragment.analytics.track(AnalyticsEvent(10))
                        // The primary choice reports the location permission as granted to the
                        // handler.
                        fragment.handleLocationPermission.onLocationPermissionChanged(true)
                    }
                    ButtonSelection.SECONDARY_BUTTON_SELECTED -> {
                        fragment.analytics.track(AnalyticsEvent(22))
                        fragment.analytics.track(AnalyticsEvent(16))
                        val viewModels = fragment.binding.viewModel!!
                        viewModels.geofencingUiModel.markTripSeen()
                    }
                    ButtonSelection.NOTHING_SELECTED -> Unit
                }
            }
        }
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // creates the pager adapter whose pages the tabs describe
        fragment.pagerAdapter.value
        // Positions 0 to 2 map to the three tab titles; any higher position throws.
        val titleRes = when (position) {
            0 -> R.string.ticket_details_tab_trip
            1 -> R.string.ticket_details_tab_info
            2 -> R.string.ticket_details_tab_manage_bookings
            else -> throw IllegalArgumentException("Adapter max item count is 3")
        }
        tab.setText(titleRes)
    }
}
