package tasks

import analytics.events.ScreenName
import analytics.events.TypedTrackingEvent
import app.tickets.TicketListFragment

/**
 * Work a screen posts to its view's queue, to run after the current frame; kind picks the work:
 * 2 tracks the ticket list screen.
 */
class DeferredTask(private val kind: Int, private val owner: Any) : Runnable {

    override fun run() {
        when (kind) {
            2 -> (owner as TicketListFragment).analytics.applyAll(TypedTrackingEvent(ScreenName.TICKETS_LIST_SCREEN))
        }
    }
}
