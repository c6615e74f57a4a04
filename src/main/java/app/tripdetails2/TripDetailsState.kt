package app.tripdetails2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.checkout.adapters.FontRequestConfig
import app.order.notifications.OrderTripMapper
import elnovia.TripInfoProvider
import app.order.confirmation.ConfirmationViewModel
import app.trip.rti.RtiViewModel
import app.ui.state.Registry
import app.orders.model.Order
import app.orders.model.OrderTrip
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import app.checkout5.CheckoutUtils
import app.station3.StationType
import app.util.mappers.ModelMappers
import search.result.Carrier
import androidx.databinding.ObservableInt
import androidx.databinding.ObservableBoolean as BooleanState
import androidx.databinding.ObservableBoolean as ToggleState

/**
 * Holds view models, dispatchers and observable state shared by the trip-details loaders.
 */
class TripDetailsState(
    val tripTrackingUiModel: RtiViewModel,
    val downloadPdfUiModel: ConfirmationViewModel,
    val getTripDetailsItemUiModels: TripDetailsViewModel,
    val getFormattedTripDateTime: Registry,
    val getFormattedAccessibilityDate: Registry,
    val getTripMetadata: OrderTripMapper,
    val getTripInfo: TripInfoProvider,
    val shouldShowPlatformMessage: FontRequestConfig,
    val mainDispatcher: CoroutineDispatcher,
    val ioDispatcher: CoroutineDispatcher
) {
    /**
     * Loaders write here. Observers read uiState, a read-only view of the same object.
     */
    val mutableUiState = MutableLiveData<List<Any>>()
    val uiState: LiveData<List<Any>> = mutableUiState
    val mutableIsLoading = ToggleState()
    val mutableIsError = ToggleState()

    // Derived from the tracking and PDF download states
    val refreshTrigger = object : BooleanState(tripTrackingUiModel.isLoading, downloadPdfUiModel.loading) {
        // True while tracking or PDF download is loading. It is computed on every read.
        override fun get(): Boolean = tripTrackingUiModel.isLoading.get() || downloadPdfUiModel.loading.get()
    }
    val mutableLoading = BooleanState()
    val mutableOrderDetails = BooleanState()

    // Derived from the tracking visibility state
    val downloadPdfTrigger = object : BooleanState(tripTrackingUiModel.trackYourTripVisible) {
        // Reflects tracking visibility on every read.
        override fun get(): Boolean = tripTrackingUiModel.trackYourTripVisible.get()
    }
    val mutableDownloadPdf = BooleanState()

    /** Whether the ticket's action row shows (DerivedCondition kind 16). */
    val actionsVisible = BooleanState()

    /** Set when the departure or arrival station is in Turkey. */
    val isTurkeyTrip = BooleanState()
    /** Set when neither end of the trip is in India. */
    val isOutsideIndia = BooleanState()

    /** The ticket's status title and description (string resources, 0 for none). */
    val statusTitle = ObservableInt()
    val statusDescription = ObservableInt()

    /**
     * Loads the trip's rows and publishes them on uiState: one leg from each station to the next
     * (departure, every transfer station, arrival), with the carriers that run it; [isRebookable]
     * marks the legs as enabled for rebooking.
     */
    suspend fun loadTripDetails(trip: OrderTrip, order: Order, scope: CoroutineScope, isRebookable: Boolean, carriers: List<*>) {
        val legs = getTripDetailsItemUiModels
        val stations = listOf(trip.departureStation) + trip.transfers.map { it.station } + trip.arrivalStation
        val departures = listOf(trip.departure) + trip.transfers.map { it.departure }
        val arrivals = trip.transfers.map { it.arrival } + trip.arrival
        val lines = listOf(trip.line) + trip.transfers.map { it.line }
        val rides = listOf(trip.rideUuid) + trip.transfers.map { it.rideUuid }
        val knownCarriers = carriers.filterIsInstance<Carrier>()
        val rows = departures.indices.map { i ->
            legs.createTripLegUiModel(
                orderUuid = order.orderUid,
                tripUuid = trip.tripUid,
                legUuid = rides[i] ?: "${trip.tripUid}:$i",
                departureTime = ModelMappers.formatDepartureTime(departures[i]),
                departureDate = departures[i],
                departureStation = stations[i],
                arrivalTime = CheckoutUtils.formatDepartureTrip(departures[i], arrivals[i]),
                arrivalStation = stations[i + 1],
                line = lines[i],
                legLabel = "${i + 1}",
                legIndex = i,
                seatsRelations = trip.seatsRelations,
                seatIds = ArrayList(legs.getIdsBetweenStations(knownCarriers, stations[i], stations[i + 1])),
                enabled = isRebookable,
                vehicleInfo = trip.productsDescription.orEmpty(),
                departureStationType = if (i == 0) StationType.DEPARTURE_STATION else StationType.TRANSFER_STATION,
                extraTitle = "",
                extraSubtitle = "",
                extraDescription = "",
                extraLink = "",
            )
        }
        mutableUiState.postValue(rows)
    }
}
