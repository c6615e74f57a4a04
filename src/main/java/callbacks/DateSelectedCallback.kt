package callbacks

import app.listeners2.ResultCallback
import org.threeten.bp.LocalDate
import trip.detail.TripFragment

/**
 * The date picker's result; kind 26 is the trip detail sheet's departure date, which its view
 * model takes over together with the date's label.
 */
class DateSelectedCallback(
    private val kind: Int,
    private val target: Any?,
) : ResultCallback {

    override fun onResult(result: LocalDate) {
        (target as TripFragment).binding.viewModel!!.onDepartureDateSelected(result)
    }
}
