/*
 * Holds the header state, the passenger labels and a one-off selection event for the passenger
 * selection dialog, and exposes read-only LiveData views of its mutable holders.
 */
package ui.passengerselection

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.event.ConsumableEvent
import app.passenger.PriceState
import app.model.ParcelablePassenger
import passenger.ContextHolder
import passenger.PassengerLabel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

class PassengerSelectionViewModel(
    val header: PriceState,
    val getFormattedPassengerName: ContextHolder,
    val ioDispatcher: CoroutineDispatcher
) : ViewModel() {
    /**
     * Set by the dialog after its first seeding so later views skip that step.
     */
    var initialized = false
    val mutablePassengers = MutableLiveData<List<PassengerLabel>>()
    val passengers: LiveData<List<PassengerLabel>> = mutablePassengers
    val mutableEvents = MutableLiveData<ConsumableEvent<PassengerSelected>>()
    val events: LiveData<ConsumableEvent<PassengerSelected>> = mutableEvents

    fun onSelected(passenger: ParcelablePassenger) {
        // Runs in viewModelScope, so no event is posted if the view model is cleared during the
        // delay.
        viewModelScope.launch {
            DelayedPassengerSelectedEmitter(this@PassengerSelectionViewModel, passenger).emit()
        }
    }
}
