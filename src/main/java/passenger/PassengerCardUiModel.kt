package passenger

import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.booking.store.PassengerTripsReader
import app.booking2.PassengerSyncUseCase
import app.passenger3.UpdateError
import cart.CartProvider
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import passengers.ActionRequest
import app.resource.ids.StringResources
import step.CheckoutStepViewModel
import suggestion.SuggestionPassenger

/**
 * The checkout screen's passengers card: fetches the reservation's passengers (one per booked seat,
 * named once the passenger step has saved them) into the passengers' store, lists them and, when one
 * of them lacks a name, asks the screen to open the passenger editor.
 */
class PassengerCardUiModel(
    val getPassengerTrips: PassengerTripsReader,
    val refreshPassengers: PassengerSyncUseCase,
    val getCart: CartProvider,
    val ioDispatcher: CoroutineDispatcher,
) : CheckoutStepViewModel() {

    var scope: CoroutineScope? = null
    var onRefreshError: (Throwable) -> Unit = {}
    var onInvalidated: () -> Unit = {}

    val childHintMessage = ObservableField<String?>()
    val passengerNames = ObservableField<String>()

    private val mutableItems = MutableLiveData<ActionRequest>()
    val items: LiveData<ActionRequest> = mutableItems

    fun start() {
        refresh()
    }

    /** Fetches the passengers of the cart's reservation (in [scope], the network on [ioDispatcher]), then shows and checks them. */
    fun refresh() {
        val scope = scope ?: return
        loading.set(true)
        scope.launch {
            try {
                val reservation = getCart.getCart()?.reservation
                if (reservation != null) {
                    val result = withContext(ioDispatcher) { refreshPassengers.syncPassengers(reservation.id, reservation.token) }
                    if (result is UpdateError) throw IllegalStateException(result.error)
                }
                drawPassengers()
                validate()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                onRefreshError(e)
            } finally {
                loading.set(false)
            }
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

    /**
     * Keeps the reservation's passengers (its first trip's, as the passenger step named them) as the
     * suggestions of later bookings' passenger forms, under the hash of the reservation's id.
     */
    fun savePassengers() {
        val scope = scope ?: return
        val reservationId = getCart.getCart()?.reservation?.id ?: return
        val passengers = getPassengerTrips.passengerLocalStore.getTrips().firstOrNull()?.passengers.orEmpty()
        scope.launch(ioDispatcher) {
            refreshPassengers.tripMapper.passengerSuggestionsDao.insertAll(passengers.map {
                SuggestionPassenger(0L, reservationId.hashCode(), it.firstName, it.lastName, it.type, it.phone, it.birthdate)
            })
        }
    }

    /** Returns whether every stored passenger has a first and last name; otherwise sends the screen to the editor with the hint. */
    fun validate(): Boolean {
        drawPassengers()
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
