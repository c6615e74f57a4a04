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
import orderlinks.findLink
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
     * Loads the trip's rows (legs, transfers and day changes) and publishes them; [isRebookable] marks
     * the legs that offer rebooking.
     */
    suspend fun loadTripDetails(trip: OrderTrip, order: Order, scope: CoroutineScope, isRebookable: Boolean, carriers: List<*>) {
        val rebookingUrl = order.findLink("shop:rebooking")?.href.orEmpty()
        val orderReference = order.orderReference ?: order.orderNumber
        TripLegItemsLoader(this, rebookingUrl, trip, isRebookable, null, carriers.filterIsInstance<Carrier>(), order.orderNumber, orderReference)
            .invoke(scope)
    }
}
