package findticket

import de.braberio.orders.ui.mytickets.FindTicketActivity

/**
 * Runs once the find-ticket screen's notification permission question is settled: kind 0 handles
 * the UI event that the screen stored before asking.
 */
class FindTicketCallback(private val activity: FindTicketActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 0) activity.handleUiEvent(activity.viewModelUiEvents)
    }
}
