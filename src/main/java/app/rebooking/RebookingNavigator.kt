package app.rebooking

import androidx.fragment.app.L_2

import javax.inject.Inject

import app.rebook.RebookingUrl

import webnavigation.RebookingUrlOpener

/**
 * Forwards every call to RebookingUrlOpener, passing the activity and URL unchanged.
 */
class RebookingNavigatorImpl @Inject constructor(
    val rebookingDelegate: RebookingUrlOpener,
) : RebookingNavigator {
    override fun openRebooking(activity: L_2, rebookingUrl: RebookingUrl) {
        rebookingDelegate.openRebookingUrl(activity, rebookingUrl)
    }
}
