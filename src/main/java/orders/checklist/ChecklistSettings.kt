/*
 * Creates each trip checklist row's view model, pairing the item, scope and click handler from the
 * caller with the three dependencies this factory holds.
 */
package orders.checklist

import analytics3.UiTripChecklistItem
import app.consent.flow2.ConsentRunner
import app.enums.ValueEnum
import app.trip.checklist.TripChecklistStoreCarrier
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

/** Builds the checklist's row view models with the store, analytics and dispatcher every row shares. */
class ChecklistSettings(
    private val saveTripChecklistItem: TripChecklistStoreCarrier,
    private val analytics: ConsentRunner,
    private val ioDispatcher: CoroutineDispatcher,
) {
    /**
     * Called once per row; the caller's scope and onCtaClick pass straight into the row, together
     * with the shared dependencies.
     */
    fun buildChecklistItemViewModel(
        tripChecklistItem: UiTripChecklistItem,
        coroutineScope: CoroutineScope,
        onCtaClick: (ValueEnum) -> Unit,
    ): ChecklistItemViewModel =
        ChecklistItemViewModel(tripChecklistItem, coroutineScope, onCtaClick, saveTripChecklistItem, analytics, ioDispatcher)
}
