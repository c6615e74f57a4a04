package ui.passengerselection

import app.model.ParcelablePassenger
import app.event.ConsumableEvent
import kotlinx.coroutines.delay

/**
 * Emits a [PassengerSelected] event after a short delay.
 */
class DelayedPassengerSelectedEmitter(
    private val viewModel: PassengerSelectionViewModel,
    private val selectedPassenger: ParcelablePassenger
) {
    /**
     * Waits for the configured delay and then publishes a consumable selection event.
     */
    suspend fun emit() {
        // The delay is 300 ms. If viewModelScope is cancelled during the wait, nothing is emitted.
        delay(DELAY)
        // Setting value requires the main thread, which viewModelScope's dispatcher provides.
        viewModel.mutableEvents.value = ConsumableEvent(PassengerSelected(selectedPassenger))
    }

    private companion object {
        const val DELAY = 300L
    }
}
