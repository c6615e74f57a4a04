/*
 * Handles clicks in the city picker, with the type choosing the path. Type 0 is set on the
 * toolbar's navigation button and ends by passing a back press to the activity. Any other type
 * clears the search query. Both paths first track an interaction event. Its id depends on whether
 * the view model reports a first launch, and it carries the screen-name provider and the
 * round-trip flag.
 */
package app.city

import android.view.View
import app.analytics.TrackingEvent

class CityPickerClickListener(
    val fragment: CityPickerFragment,
    val type: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val host = fragment
                val currentBinding = host.binding
                // The binding must already hold a view model, or !! throws before anything is
                // tracked.
                val viewModel = currentBinding.viewModel!!
                // Event ids on this path are 12 for a first launch and 8 otherwise. The clear path
                // uses 13 and 9.
                if (viewModel.isFirstLaunch) {
                    val tracker = host.analytics
                    val trackingBinding = host.binding
                    val trackingViewModel = trackingBinding.viewModel!!
                    val isRoundTrip = trackingViewModel.isRoundTrip
                    val screenNameProvider = host.getInteractionScreenNameForTracking
                    tracker.track(TrackingEvent(12, screenNameProvider, isRoundTrip))
                } else {
                    val tracker = host.analytics
                    val trackingBinding = host.binding
                    val trackingViewModel = trackingBinding.viewModel!!
                    val isRoundTrip = trackingViewModel.isRoundTrip
                    val screenNameProvider = host.getInteractionScreenNameForTracking
                    tracker.track(TrackingEvent(8, screenNameProvider, isRoundTrip))
                }
                // Going through the dispatcher lets any registered back callbacks handle the press
                // before the default behaviour.
                host.requireActivity().onBackPressedDispatcher.onBackPressed()
            }
            else -> {
                val host = fragment
                // searchView must be set before this click arrives, or !! throws. Passing
                // submit=false empties the text without submitting a search.
                host.searchView!!.setQuery("", false)
                val currentBinding = host.binding
                val viewModel = currentBinding.viewModel!!
                if (viewModel.isFirstLaunch) {
                    val tracker = host.analytics
                    val trackingBinding = host.binding
                    val trackingViewModel = trackingBinding.viewModel!!
                    val isRoundTrip = trackingViewModel.isRoundTrip
                    val screenNameProvider = host.getInteractionScreenNameForTracking
                    tracker.track(TrackingEvent(13, screenNameProvider, isRoundTrip))
                } else {
                    val tracker = host.analytics
                    val trackingBinding = host.binding
                    val trackingViewModel = trackingBinding.viewModel!!
                    val isRoundTrip = trackingViewModel.isRoundTrip
                    val screenNameProvider = host.getInteractionScreenNameForTracking
                    tracker.track(TrackingEvent(9, screenNameProvider, isRoundTrip))
                }
            }
        }
    }
}
