package app.ui.click

import app.event.ConsumableEvent
import app.ui.binding2.SearchMaskBinding
import search.navigation.DatePickerType
import search.navigation.GoToDateSelection
import search.navigation.GoToProductTypesSelection
import search.navigation.OnSelectionTextChangedListener
import search.navigation.OnTextClearedListener

/**
 * The search mask's input field listeners; [id] names the field as SearchMaskBinding does: 4 the
 * departure date is tapped, 5 its text changes, 6 the return date is tapped, 7 its text changes,
 * 9 the passengers and product types are tapped. A tap asks the screen for the picker through the
 * view model's events; a text change shows the field's clear or add icon.
 */
class FieldListener(val binding: SearchMaskBinding, val id: Int) :
    OnTextClearedListener,
    OnSelectionTextChangedListener {

    override fun onTextCleared() {
        val viewModel = binding.viewModel ?: return
        val criteria = viewModel.parcelableSearchCriteria
        when (id) {
            4 -> viewModel.eventSource.value =
                ConsumableEvent(GoToDateSelection(DatePickerType.DEPARTURE_DATE, criteria.minimumDate))
            // A set return date is cleared, otherwise its picker opens from the departure date on.
            6 -> if (viewModel.returnDateEnabled.get()) {
                viewModel.setReturnDateText("")
            } else {
                viewModel.eventSource.value =
                    ConsumableEvent(GoToDateSelection(DatePickerType.RETURN_DATE, criteria.departureDate))
            }
            else -> viewModel.eventSource.value = ConsumableEvent(GoToProductTypesSelection(criteria))
        }
    }

    override fun onSelectionChanged(hasSelection: Boolean) {
        when (id) {
            5 -> binding.originInput.setHasText(hasSelection)
            else -> binding.destinationInput.setHasText(hasSelection)
        }
    }
}
