/*
 * Reacts to the filter view model's events and list updates. An applied filter goes back to the
 * calling activity as RESULT_OK under the same "search_result_filter" key the fragment reads its
 * argument from. A dismissal only closes the activity, and a trip-count change is spoken aloud.
 */
package app.brarobex

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.adapters.ViewTypeAdapter
import app.resource.ids.StringResourceIds
import app.ui.model2.UiModel

class FilterResultObserver(private val fragment: BraroBexFragment)
    : (FilterResultEvent) -> Unit {

    override fun invoke(event: FilterResultEvent) {
        when (event) {
            is ApplyFilterResult -> {
                fragment.requireActivity().setResult(Activity.RESULT_OK, Intent().apply {
                    putExtras(Bundle().apply {
                        putParcelable("search_result_filter", event.filter)
                    })
                })
                fragment.requireActivity().finishAfterTransition()
            }
            is DismissFilterResult -> {
                fragment.requireActivity().finishAfterTransition()
            }
            is TripCountChanged -> {
                val numberText = fragment.getPluralFromResId.format(
                        StringResourceIds.accessibility_sort_filter_trips_left, event.tripsCount
                )
                // Screen readers speak the remaining trip count after the direct-trips toggle
                // changes.
                fragment.binding.toggle.announceForAccessibility(numberText)
            }
        }
    }
}


class ListUiModelsObserver(
        private val adapter: ViewTypeAdapter
) : (List<UiModel>?) -> Unit {

    override fun invoke(updates: List<UiModel>?) {
        // A null value means no rows were posted, for example when departures or arrivals were
        // empty, so the adapter keeps its current list.
        if (updates != null) {
            adapter.submitList(updates)
        }
    }
}
