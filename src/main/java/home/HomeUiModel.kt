package home

import androidx.lifecycle.Observer
import announcement.CtaClick
import announcement2.GoToAnnouncementDetails
import app.event.ConsumableEvent
import app.viewmodel.DownloadRequested as UpdateRequest
import app.navigation2.UpdateEvent
import app.session4.GoToPostBookingAdditionalLuggage
import app.tripdetails.BaseComponent
import app.tripdetails.BaseDependencies
import app.tripdetails.GoToRti
import search.navigation.NavigationEvent

/**
 * The home screen's observers; [kind] says which live data it watches (see HomeFragment) and so
 * which handler of HomeEventHandler gets the event. One-shot events are handed on once.
 */
class HomeUiModel(
    private val fragment: HomeFragment,
    private val kind: Int,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        if (kind == 1) {
            // The force update card sits above the content, which it hides: scroll up to it.
            if (value == true) fragment.binding.scrollView.post(ScrollToTopRunnable(fragment))
            return
        }
        val content = (value as? ConsumableEvent<*>)?.getContentIfNotHandled() ?: return
        when (kind) {
            0 -> fragment.onTripEvent(content as TripEvent)
            2 -> fragment.onSearchWidgetNavigationEvent(content as NavigationEvent)
            3 -> fragment.onMoreNavigationEvent(content as BaseComponent)
            4 -> fragment.onRtiNavigation(content as GoToRti)
            5 -> fragment.onStationNavigation(content as BaseDependencies)
            6 -> fragment.onPostBookingEvent(content as GoToPostBookingAdditionalLuggage)
            7 -> when (content) {
                is UpdateRequest -> fragment.onInAppUpdateEvent(content)
                is UpdateEvent -> fragment.onUpdateEvent(content)
            }
            8 -> fragment.onCtaClicked(content as CtaClick)
            9 -> fragment.onInnerNavigationEvent(content as GoToAnnouncementDetails)
        }
    }
}
