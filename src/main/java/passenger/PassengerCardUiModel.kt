package passenger

import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.booking.store.PassengerTripsReader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import passengers.ActionRequest
import app.resource.ids.StringResources
import step.CheckoutStepViewModel

/**
 * The checkout screen's passengers card: lists the passengers stored for the trips and, when one of
 * them lacks a name, asks the screen to open the passenger editor.
 */
class PassengerCardUiModel(val getPassengerTrips: PassengerTripsReader) : CheckoutStepViewModel() {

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
        loading.set(true)
        try {
            drawPassengers()
            validate()
        } catch (e: Exception) {
            onRefreshError(e)
        } finally {
            loading.set(false)
        }
    }

    fun drawPassengers() {
        passengerNames.set(getPassengerTrips.getAllPassengers().joinToString("\n") { "${it.firstName} ${it.lastName}".trim() })
        // The card shows the names as its title, and reads them out as its content.
        val names = passengerNames.get().orEmpty()
        title.set(names)
        titleVisible.set(names.isNotBlank())
        contentDescription.set(names)
    }

    /** The card's button opens the passenger editor, without the "passenger info missing" hint. */
    override fun onActionClicked(fromHeader: Boolean) {
        mutableItems.value = ActionRequest(false)
    }

    /** Returns whether every stored passenger has a first and last name; otherwise sends the screen to the editor with the hint. */
    fun validate(): Boolean {
        val complete = getPassengerTrips.getAllPassengers().all { it.firstName.isNotBlank() && it.lastName.isNotBlank() }
        // Incomplete passengers: the card asks for the details; the child hint, when set, is its status line.
        subtitleVisible.set(!complete)
        actionButtonValue.set(if (complete) StringResources.checkout_passenger_card_edit else StringResources.checkout_passenger_card_add_details)
        status.set(childHintMessage.get())
        statusVisible.set(!childHintMessage.get().isNullOrBlank())
        if (!complete) {
            onInvalidated()
            mutableItems.value = ActionRequest(true)
        }
        return complete
    }
}
