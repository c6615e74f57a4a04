package ticketdetails

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.carrier.CarrierStoreWrapper
import app.event.ConsumableEvent
import app.order.notifications.GetLocalOrder
import app.order.notifications.GetLocalOrderTrip
import app.orders.model.Order
import app.orders.model.OrderTrip
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import search.result.Carrier

/**
 * Holds the order, trip and carriers for one ticket screen, together with its header and
 * geofencing sub-models.
 */
@JvmSuppressWildcards
internal class TicketViewModel(
    val ticketHeaderUiModel: TicketUiState,
    val geofencingUiModel: GeofencingUiModel,
    val orderTripInfoStore: OrderUpdater,
    val getLocalOrder: GetLocalOrder,
    val getLocalOrderTrip: GetLocalOrderTrip,
    val getLocalCarriers: CarrierStoreWrapper,
    val mainDispatcher: CoroutineDispatcher,
    val ioDispatcher: CoroutineDispatcher
) : ViewModel() {

    var isInitialized = false

    /**
     * These must be assigned before their first read. Otherwise Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var order: Order
    lateinit var orderTrip: OrderTrip
    lateinit var carriers: List<Carrier>

    var showDepartureStation = false
    val isLoading = androidx.databinding.ObservableBoolean(false)
    val navigationEvents = MutableLiveData<ConsumableEvent<Any>>()
    val navigationEventsLive: MutableLiveData<ConsumableEvent<Any>> = navigationEvents

    /** The order update runs off the main thread. */
    val dispatcher: CoroutineDispatcher get() = ioDispatcher

    /**
     * Loads the stored order and trip once per view model; a recreated screen keeps what was
     * loaded.
     */
    fun initialize(orderUid: String, orderTripUid: String, showDepartureStation: Boolean) {
        if (isInitialized) return
        isInitialized = true
        this.showDepartureStation = showDepartureStation
        // The update check's loading flag and the screen's effects (the stored order, then the check's result) reach the header.
        viewModelScope.launch(mainDispatcher) { orderTripInfoStore.isLoadingFlow.collect(ModeFlowCollector(this@TicketViewModel, 0)) }
        viewModelScope.launch(mainDispatcher) { LocationRequestContinuation(this@TicketViewModel).run() }
        viewModelScope.launch(dispatcher) { ticketDetailsLoader(this@TicketViewModel, orderUid, orderTripUid) }
    }

    /** Whether the user was last seen inside the station's threshold for the order [atStationOrderReference]. */
    val isUserAtStation = androidx.databinding.ObservableBoolean(false)
    var atStationOrderReference: String? = null

    /** Records the user's place against the trip's station for the order [orderReference]. */
    fun updateTripOrder(orderReference: String, isUserInsideThreshold: Boolean) {
        atStationOrderReference = orderReference
        isUserAtStation.set(isUserInsideThreshold)
    }

    /** Asks the screen to rebook the order [orderUid] (the cancelled trip dialog's answer). */
    fun openRebooking(orderUid: String) {
        navigationEvents.value = ConsumableEvent(NavigationEvent.OpenRebooking(orderUid))
    }

    /** Checks the loaded trip against the backend and publishes the result. */
    suspend fun processTrip() = ProcessTripContinuation(this).run()

    /**
     * Resets the store when the view model is cleared: pending update events are dropped and
     * loading goes back to false.
     */
    override fun onCleared() {
        orderTripInfoStore.updateEvents.resetReplayCache()
        orderTripInfoStore.isLoading.value = false
    }
}
