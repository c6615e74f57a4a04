/*
 * Listeners that onCreateView registers on the picker view model's observable fields. Step changes
 * become icon animation events, and each query change re-filters the list. Sheet states become UI
 * events plus writes to scrollPosition.
 */
package app.country.ui

import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.event.ConsumableEvent

internal class PickerStateObserver(
    private val viewModel: CountryPickerViewModel
) : (ObservableField<SearchStep>) -> Unit {

    override fun invoke(data: ObservableField<SearchStep>) {
        // SheetSlideCallback sets the step: moving up gives FROM_SEARCH_TO_CLOSE and a
        // LoadingState, moving down the reverse.
        when (data.get()) {
            SearchStep.FROM_SEARCH_TO_CLOSE -> viewModel.mutableEvents.value = ConsumableEvent(LoadingState.INSTANCE)
            SearchStep.FROM_CLOSE_TO_SEARCH -> viewModel.mutableEvents.value = ConsumableEvent(PendingState.INSTANCE)
            null -> throw AssertionError("Getting null on observable field property change shouldn't happen")
        }
    }
}

internal class SearchQueryObserver(
    private val viewModel: CountryPickerViewModel
) : (ObservableField<String>) -> Unit {

    override fun invoke(data: ObservableField<String>) {
        // The whole list is refiltered on each change, including the empty query set on collapse.
        viewModel.mutableCountryItems.value = viewModel.filterCountries()
    }
}

internal class SheetStateObserver(
    private val viewModel: CountryPickerViewModel
) : (ObservableInt) -> Unit {

    override fun invoke(data: ObservableInt) {
        // Dragging, settling and other states send nothing.
        when (data.get()) {
            BottomSheetBehavior.STATE_EXPANDED -> {
                // This writes back the value that fired the listener; ObservableInt notifies only
                // when the value changes, so it doesn't loop.
                viewModel.scrollPosition.set(BottomSheetBehavior.STATE_EXPANDED)
                viewModel.mutableEvents.value = ConsumableEvent(FlagState(false))
            }
            BottomSheetBehavior.STATE_COLLAPSED -> {
                // The query is cleared first, so the list is refiltered before EmptyState scrolls
                // it to the top.
                viewModel.searchQuery.set("")
                viewModel.scrollPosition.set(BottomSheetBehavior.STATE_COLLAPSED)
                viewModel.mutableEvents.value = ConsumableEvent(EmptyState.INSTANCE)
            }
            BottomSheetBehavior.STATE_HIDDEN -> {
                viewModel.scrollPosition.set(BottomSheetBehavior.STATE_HIDDEN)
                viewModel.mutableEvents.value = ConsumableEvent(ErrorState.INSTANCE)
            }
        }
    }
}
