/*
 * Observer callback for the picker's view model, with the type choosing what it receives. Type 0
 * receives the city list: it submits the list to the adapter with a commit callback. When a
 * hardware keyboard is present, it also installs CityPickerLayoutManager. Any other type receives
 * events. A picked city or a close request finishes the activity with RESULT_OK. A location
 * failure is passed on to the permission handling or shown as a retry snackbar.
 */
package app.city

import app.payment.adyen.SwitchRunnable
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.location3.AlternateOption
import app.location3.DefaultOption
import app.resource.ids.StringResources
import de.braberio.connections.ui.autocomplete.city.CityPickerLayoutManager

class CityPickerObserver(
    val fragment: CityPickerFragment,
    val type: Int,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (type) {
            0 -> {
                val list = p1 as List<*>?
                val host = fragment
                val listAdapter = host.adapter
                val commitCallback = SwitchRunnable(13, host)
                listAdapter.submitList(list as List<Nothing>?, commitCallback)
                val keyboard = host.keyboardAccessibility
                // A null or empty list, or having no hardware keyboard, leaves the current layout
                // manager in place.
                if (keyboard.hasHardwareKeyboard() && !list.isNullOrEmpty()) {
                    val currentBinding = host.binding
                    host.activity
                    val layoutManager = CityPickerLayoutManager(host)
                    currentBinding.resultsList.setLayoutManager(layoutManager)
                }
            }
            else -> {
                // Any other type receives picker events: a picked city, or the location lookup's
                // outcome without a location (AlternateOption: no permission, DefaultOption: no
                // location). An unknown event throws.
                val event = p1!!
                val host = fragment
                when (event) {
                    is CitySelected -> {
                        val intent = Intent()
                        val bundle = Bundle()
                        bundle.putParcelable("selected_city", event.city)
                        intent.putExtras(bundle)
                        // The chosen city goes back under "selected_city".
                        host.requireActivity().setResult(Activity.RESULT_OK, intent)
                        host.requireActivity().finish()
                    }
                    is AlternateOption -> host.handleLocationPermission.onLocationPermissionChanged(false)
                    is DefaultOption -> {
                        val message = host.getString(StringResources.explore_locations_location_not_available)
                        val actionText = host.getString(StringResources.error_message_retry_button_text)
                        // The retry action, CityPickerAction type 1, reloads the cities and so
                        // repeats the location lookup.
                        host.showSnackbar(message, actionText, CityPickerAction(host, 1))
                    }
                    is CloseRequested -> {
                        // Closing also reports RESULT_OK but attaches no intent, so the caller
                        // finds no selected_city extra.
                        host.requireActivity().setResult(Activity.RESULT_OK)
                        host.requireActivity().finish()
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
    }
}
