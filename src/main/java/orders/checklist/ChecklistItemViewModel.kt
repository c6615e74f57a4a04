/*
 * Presents one checklist entry to a data-bound view and responds when the user ticks it or taps
 * its call to action. The constructor copies the title, description and call-to-action resource
 * ids from the UiTripChecklistItem into observables. Each has-flag is set when its id is nonzero.
 * The constructor also seeds checkedState with the stored checked value. Checkbox changes arrive
 * through onCheckedChanged, which sends an analytics interaction for the item type and then
 * launches a save on ioDispatcher in the supplied coroutineScope. Call-to-action taps go back to
 * the owner through onCtaClick, carrying the item's type.
 */
package orders.checklist

import analytics3.UiTripChecklistItem
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import app.consent.flow2.ConsentRunner
import app.enums.ValueEnum
import app.trip.checklist.TripChecklistStoreCarrier
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ChecklistItemViewModel(
        internal val tripChecklistItem: UiTripChecklistItem,
        val coroutineScope: CoroutineScope,
        private val onCtaClick: (ValueEnum) -> Unit,
        internal val saveTripChecklistItem: TripChecklistStoreCarrier,
        val analytics: ConsentRunner,
        val ioDispatcher: CoroutineDispatcher
) {
    val type = tripChecklistItem.type
    val title = ObservableInt()
    val description = ObservableInt()
    val hasDescription = ObservableBoolean()
    val cta = ObservableInt()
    val hasCta = ObservableBoolean()
    val checkedState = MutableStateFlow(false)
    val isChecked = checkedState.asStateFlow()
    val onCheckedChanged: (Boolean?) -> Unit = { checked -> toggledChecked(checked) }

    init {
        this.title.set(tripChecklistItem.title)

        val hasDescriptionVal = tripChecklistItem.description
        description.set(hasDescriptionVal)
        // A zero resource id means the item has no description, so hasDescription stays false and
        // the view can hide that part.
        hasDescription.set(hasDescriptionVal != 0)

        val hasCtaVal = tripChecklistItem.cta
        cta.set(hasCtaVal)
        // ARRIVE_PRIOR_TO_DEPARTURE items are built with cta 0, so hasCta is false for them.
        hasCta.set(hasCtaVal != 0)

        checkedState.value = tripChecklistItem.isChecked
    }

    private fun saveChecklistItem(checked: Boolean) {
        // The caller does not wait for the write, and the write lives only as long as
        // coroutineScope.
        coroutineScope.launch(ioDispatcher, block = SaveChecklistItemContinuation(this, checked, null))
    }

    fun onClick() {
        onCtaClick(type)
    }

    fun toggledChecked(checked: Boolean?) {
        // Do not save Travel Requirements - it is always unchecked
        if (checked == null || type == ValueEnum.TRAVEL_REQUIREMENTS) return

        // TRAVEL_REQUIREMENTS has already returned above. Any type other than the five listed
        // throws, so a ValueEnum member added later needs its own branch here.
        analytics.sendUserInteraction(
            when (type) {
                ValueEnum.PERSONAL_ID -> if (checked) InteractionPairs.ChecklistIdAskedChecked else InteractionPairs.ChecklistIdAskedUnChecked
                ValueEnum.LUGGAGE -> if (checked) InteractionPairs.ChecklistLuggageChecked else InteractionPairs.ChecklistLuggageUnChecked
                ValueEnum.TRAVEL_WITH_CHILD -> if (checked) InteractionPairs.ChecklistChildTravelChecked else InteractionPairs.ChecklistChildTravelUnChecked
                ValueEnum.ARRIVE_PRIOR_TO_DEPARTURE -> if (checked) InteractionPairs.ChecklistArrivalChecked else InteractionPairs.ChecklistArrivalUnChecked
                ValueEnum.NEC_CARD -> if (checked) InteractionPairs.ChecklistNecCardChecked else InteractionPairs.ChecklistNecCardUnchecked
                else -> throw IllegalArgumentException("No Type found for analysis")
            }
        )

        // The save runs only after the analytics call returns, so a throw in the when above skips
        // it.
        saveChecklistItem(checked)
    }
}
