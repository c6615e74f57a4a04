package passenger

import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.booking.store.PassengerTripsReader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import passengers.ActionRequest

/**
 * The checkout screen's passengers card: lists the passengers stored for the trips and, when one of
 * them lacks a name, asks the screen to open the passenger editor.
 */
class PassengerCardUiModel(val getPassengerTrips: PassengerTripsReader) {

    var scope: CoroutineScope? = null
    var onRefreshError: (Throwable) -> Unit = {}
    var onInvalidated: () -> Unit = {}

    val childHintMessage = ObservableField<String?>()
    val passengerNames = ObservableField<String>()

    private val mutableItems = MutableLiveData<ActionRequest>()
    val items: LiveData<ActionRequest> = mutableItems

    fun start() {
        scope?.launch { refresh() }
    }

    fun refresh() {
        try {
            drawPassengers()
            validate()
        } catch (e: Exception) {
            onRefreshError(e)
        }
    }

    fun drawPassengers() {
        passengerNames.set(getPassengerTrips.getAllPassengers().joinToString("\n") { "${it.firstName} ${it.lastName}".trim() })
    }

    /** Returns whether every stored passenger has a first and last name; otherwise sends the screen to the editor with the hint. */
    fun validate(): Boolean {
        val complete = getPassengerTrips.getAllPassengers().all { it.firstName.isNotBlank() && it.lastName.isNotBlank() }
        if (!complete) {
            onInvalidated()
            mutableItems.value = ActionRequest(true)
        }
        return complete
    }
}
