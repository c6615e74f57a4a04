/*
 * Handles two callbacks for MainActivity: the result of a launched activity, and the selection of
 * a navigation bar item. The result handler turns the result code into an analytics event or into
 * deleting a stored soft-update dismissal. The navigation handler resolves the item to a tab and
 * leaves the screen alone if that tab's fragment already fills the container. Otherwise it builds
 * the tab's fragment from the launch intent, swaps it in synchronously and then sets the status
 * bar style for the tab.
 */
package app.ui2

import android.app.Activity
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.dispatch4.TaggedHolder
import app.more2.MoreFragment
import app.rebook.RebookingUrl
import app.searchcriteria.SearchCriteria
import app.stations.detail.StationsFragment
import app.tickets.TicketListFragment
import app.wiring.AnimRes
import app.wiring.IdRes
import com.google.android.material.navigation.NavigationBarView.OnItemSelectedListener as ResultHandler
import androidx.core.os.BundleCompat as ParcelableCompat
import de.braberio.activity.MainActivity
import app.trip.seats.TrackerConfig
import home.HomeFragment
import update.UpdateMode

class MainActivityResultCallback(
    val activity: MainActivity
) : ActivityResultCallback<ActivityResult>, ResultHandler {

    /**
     * RESULT_OK is -1 and RESULT_CANCELED is 0, so code 1 is a separate case from both. Every
     * other code is ignored.
     */
    override fun onActivityResult(result: ActivityResult) {
        when (result.resultCode) {
            1 -> {
                activity.flixAnalytics.track(TrackerConfig(UpdateMode.IMMEDIATE, 13))
            }

            Activity.RESULT_OK -> {
                // Deleting this preference removes the stored dismissal of the soft update.
                activity.softUpdateDismissalHolder.store.operator.dismissedSoftUpdatePreference.delete()
            }

            Activity.RESULT_CANCELED -> {
                activity.flixAnalytics.track(TrackerConfig(UpdateMode.IMMEDIATE, 12))
            }
        }
    }

    /**
     * Shows the tab's screen in the fragment container; a tab already shown is left as it is and
     * reported as not handled. Launch extras for the booking and my tickets tabs go to their
     * fragment's arguments.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        TaggedHolder(0, activity.currentFocus).hideKeyboard()
        val tab = MainActivity.TabPosition.fromItemId(item.itemId)
        val fragmentManager = activity.supportFragmentManager
        val current = fragmentManager.findFragmentById(IdRes.am_fragment_container)
        // Both when expressions cover the four tabs exhaustively, so adding a TabPosition value
        // requires a new branch in each.
        val alreadyShown = when (tab) {
            MainActivity.TabPosition.TAB_POSITION_BOOKING -> current is HomeFragment
            MainActivity.TabPosition.TAB_POSITION_MYTICKETS -> current is TicketListFragment
            MainActivity.TabPosition.TAB_POSITION_STATIONS -> current is StationsFragment
            MainActivity.TabPosition.TAB_POSITION_MORE -> current is MoreFragment
        }
        if (alreadyShown) {
            return false
        }
        val intent = activity.intent
        val extras = intent.extras
        val fragment: Fragment = when (tab) {
            MainActivity.TabPosition.TAB_POSITION_BOOKING -> {
                // Null extras or a missing key give null, and that null is still put into the
                // arguments. The criteria stay in the intent, so every later switch to the booking
                // tab passes them again.
                val criteria = if (extras != null) ParcelableCompat.getParcelable(extras, "search_criteria", SearchCriteria::class.java) as SearchCriteria? else null
                HomeFragment().apply { arguments = Bundle().apply { putParcelable("search_criteria", criteria) } }
            }
            MainActivity.TabPosition.TAB_POSITION_MYTICKETS -> {
                val rebookingUrl = if (extras != null) ParcelableCompat.getParcelable(extras, "rebooking_url", RebookingUrl::class.java) as RebookingUrl? else null
                val emailOrPhone = intent.getStringExtra("email_or_phone")
                val orderNumber = intent.getStringExtra("order_number")
                // A rebooking URL takes priority over the order lookup. The order lookup needs
                // both email_or_phone and order_number; with only one of them present, the plain
                // list is shown and both extras stay in the intent.
                if (rebookingUrl != null) {
                    // Handed on once, as the order number below.
                    intent.removeExtra("rebooking_url")
                    TicketListFragment().apply { arguments = bundleOf("rebooking_url" to rebookingUrl) }
                } else if (emailOrPhone != null && orderNumber != null) {
                    // Handed on once: a later switch to the tab shows the plain list.
                    intent.removeExtra("order_number")
                    intent.removeExtra("email_or_phone")
                    TicketListFragment().apply {
                        arguments = bundleOf("email_or_phone" to emailOrPhone, "order_number" to orderNumber)
                    }
                } else {
                    TicketListFragment()
                }
            }
            MainActivity.TabPosition.TAB_POSITION_STATIONS -> StationsFragment()
            MainActivity.TabPosition.TAB_POSITION_MORE -> MoreFragment()
        }
        // Committed right away, without adding the transaction to the back stack.
        fragmentManager.beginTransaction()
            .setCustomAnimations(AnimRes.fade_in_quick, AnimRes.fade_out_quick, AnimRes.fade_in_quick, AnimRes.fade_out_quick)
            .replace(IdRes.am_fragment_container, fragment)
            .commitNow()
        // Runs only after the replace has completed, so the style follows the fragment that is now
        // shown.
        activity.setStatusBarStyle(tab)
        return true
    }
}
