/*
 * Computes the trip duration text on each read, from the view model's searchViewModel. Passing the
 * dependencies to ObservableField makes this field notify its observers whenever any of them
 * changes, so bound views re-read it. The number of transfers is the count of operators minus one.
 * It relies on searchViewModel.selectedStation being set, which TripDetailsFragment does during
 * its first setup.
 */
package app.brand.details

import androidx.databinding.Observable
import androidx.databinding.ObservableField
import app.resource.ids.StringResourceIds
import app.resource.ids.StringResources

class TripDurationAccessibilityText(
    private val viewModel: TripDetailsViewModel,
    dependencies: Array<Observable>,
    private val sortType: Int
) : ObservableField<String>(*dependencies) {

    /**
     * Builds the trip duration text, extended by the number of transfers when the trip has more
     * than one leg.
     */
    override fun get(): String? {
        val viewModel = this.viewModel
        // sortType 0 builds the visible label, "title: duration" plus ", transfers". Every other
        // value builds the accessibility phrasing instead.
        return when (sortType) {
            0 -> {
                val durationTitle = viewModel.stringProvider.getStringResource(
                    StringResources.search_result_sort_by_duration_title
                )
                val content = viewModel.searchViewModel
                var text = durationTitle + ": " + content.duration.get()
                // More than one operator means at least one transfer. For example, 3 operators
                // give ", " plus the plural text for 2.
                if (content.selectedStation!!.tripDetails.operators.size > 1) {
                    val numberOfTransfers = content.selectedStation!!.tripDetails.operators.size - 1
                    text = text + ", " + viewModel.pluralsProvider.format(
                        StringResourceIds.search_results_number_of_transfers,
                        numberOfTransfers
                    )
                }
                text
            }

            else -> {
                val content = viewModel.searchViewModel
                val durationText = content.duration.get()
                val hasSeveralTripSegments = content.selectedStation!!.tripDetails.operators.size > 1
                val stringProvider = viewModel.stringProvider
                // With transfers, both values are formatted into one accessibility string; a
                // single-leg trip instead gets "label:duration" with no space after the colon.
                if (hasSeveralTripSegments) {
                    val numberOfTransfers = viewModel.searchViewModel.selectedStation!!.tripDetails.operators.size - 1
                    val accessibility = stringProvider.getFormattedString(
                        StringResources.accessibility_trip_duration_with_transfer,
                        durationText,
                        viewModel.pluralsProvider.format(
                            StringResourceIds.search_results_number_of_transfers,
                            numberOfTransfers
                        )
                    )
                    accessibility
                } else {
                    val accessibility = StringBuilder()
                        .append(stringProvider.getStringResource(StringResources.accessibility_trip_duration))
                        .append(":")
                        .append(durationText)
                        .toString()
                    accessibility
                }
            }
        }
    }
}
