/*
 * Runs on the main dispatcher after a failed timetable load, because StationLoader passes it to
 * withContext. It switches the station screen into its error state: it reveals the error
 * container, fills the message text, makes the message clickable with a retry drawable below it,
 * and resizes the tabs before adding a global layout listener.
 */
package app.stations.detail

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.click.ViewClickListener
import app.common.R as CommonR
import app.ui.listeners.GlobalLayoutDispatcher as GlobalLayoutListener
import app.stations.R
import connection.TimetableError
import de.braberio.connections.ui.stations.StationDetailActivity
import kotlinx.coroutines.CoroutineScope

/** Shows the timetable load error in [activity], with a retry action on the message. */
internal class ErrorStateUpdater(
    val activity: StationDetailActivity,
    val state: TimetableError,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        with(activity) {
            val error = state.error
            val onErrorRetryAction = ViewClickListener(7, this)
            findViewById<View>(R.id.asd_error_message).visibility = View.VISIBLE
            val viewById = findViewById<TextView>(CommonR.id.erm_error_message)
            viewById.text = error
            viewById.setOnClickListener(onErrorRetryAction)
            // Only the bottom slot gets a drawable; the zeros clear the left, top and right slots.
            viewById.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, CommonR.drawable.ic_retry_selector)
            // The tabs take only their content height when a map is present and fill the parent
            // otherwise.
            binding.tabs.layoutParams.height = if (mapStrategy.hasMap()) ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT
            binding.tabs.viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutListener(4, this))
        }
    }
}
