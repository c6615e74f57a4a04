/*
 * Finishes the city picker's reverse-direction animation. When it ends, the from and to fields
 * show the given texts, and the search mask view model, reached through the picker's
 * reverse-direction listener, records the click, swaps departure and arrival cities, saves the
 * criteria and refreshes its fields. The start and repeat callbacks do nothing.
 */
package search.navigation

import android.view.animation.Animation
import app.ui.binding2.SearchMaskBinding
import app.bridge.BridgeHolder
import criteria.withArrivalCity
import criteria.withDepartureCity
import de.braberio.search.ui.searchmask.CityPickerView
import interactions.ReverseDirectionClickedEvent

class CityPickerAnimationListener(
    private val cityPickerView: CityPickerView,
    private val fromText: CharSequence,
    private val toText: CharSequence
) : Animation.AnimationListener {

    override fun onAnimationEnd(animation: Animation?) {
        cityPickerView.binding.fromField.selectionText = fromText
        cityPickerView.binding.toField.selectionText = toText
        val listener = cityPickerView.onReverseDirectionClickedListener
        if (listener != null) {
            // The listener must be the BridgeHolder whose delegate is a SearchMaskBinding, or these
            // casts throw ClassCastException.
            val viewModel = ((listener as BridgeHolder).delegate as SearchMaskBinding).viewModel
            // With no view model bound, only the two field texts change.
            if (viewModel != null) {
                viewModel.analytics.track(ReverseDirectionClickedEvent())
                val criteria = viewModel.parcelableSearchCriteria
                // Swap departure and arrival cities
                viewModel.parcelableSearchCriteria = criteria
                    .withDepartureCity(criteria.arrivalCity, viewModel.invalidateProductTypes)
                    .withArrivalCity(criteria.departureCity, viewModel.invalidateProductTypes)
                // Saving comes before refreshSearchFields, which rebuilds the city names and dates
                // from the swapped criteria.
                viewModel.emitSearchCriteria()
                viewModel.refreshSearchFields()
            }
        }
    }

    override fun onAnimationRepeat(animation: Animation?) {}

    override fun onAnimationStart(animation: Animation?) {}

}
