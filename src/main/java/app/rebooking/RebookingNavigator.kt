/*
 * Exposes rebooking navigation as an interface whose implementation forwards each call unchanged
 * to the navigation module's RebookingNavigator. That type is imported as RebookingUrlOpener, and
 * the alias keeps the two same-named types apart.
 */
package app.rebooking

import androidx.fragment.app.FragmentActivity

import javax.inject.Inject

import app.rebook.RebookingUrl

import app.navigation.RebookingNavigator as RebookingUrlOpener

/** Opens an order's rebooking page. */
interface RebookingNavigator {
    fun openRebooking(activity: FragmentActivity, rebookingUrl: RebookingUrl)
}

class RebookingNavigatorImpl @Inject constructor(
    val rebookingDelegate: RebookingUrlOpener,
) : RebookingNavigator {
    override fun openRebooking(activity: FragmentActivity, rebookingUrl: RebookingUrl) {
        rebookingDelegate.openRebookingUrl(activity, rebookingUrl)
    }
}
