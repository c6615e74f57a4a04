/*
 * Two Runnables bound to a HomeFragment: one tracks a home-screen event through the fragment's
 * analytics, the other smooth-scrolls its scroll view to the top.
 */
package home

import analytics.events.ScreenName
import analytics.events.TypedTrackingEvent

internal class HomeScreenRunnable(
    private val fragment: HomeFragment,
) : Runnable {
    override fun run() {
        fragment.analytics.track(TypedTrackingEvent(screenName = ScreenName.HOME_SCREEN))
    }
}

internal class ScrollToTopRunnable(
    private val fragment: HomeFragment,
) : Runnable {
    override fun run() {
        fragment.binding.scrollView.smoothScrollTo(0, 0)
    }
}
