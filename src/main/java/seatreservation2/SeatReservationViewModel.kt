/*
 * Drives seat selection for one vehicle view. It holds the current operation, the vehicle's seats
 * and the shared view model, and reports errors through events. Its use cases run in the shared
 * view model's scope rather than its own, so they outlive this view model if the shared one lives
 * longer. The three lateinit fields must be set before any method here or applyAncillaryOffer
 * runs, or Kotlin throws UninitializedPropertyAccessException.
 */
package seatreservation2

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ancillary.AncillaryOfferHelper
import app.ancillary.AncillaryOfferMapper
import app.ancillary.AncillaryOfferRepository
import app.cart.CartEventTracker
import app.consent.ConsentHolder
import app.consent.DualStore
import app.checkout5.CheckoutMapper
import app.consent.flow2.ConsentRunner
import app.di7.CurrencyStoreHolder
import app.event.ConsumableEvent
import app.vehicle.VehicleUiModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import evvobex.GarsatiaTracker
import java.math.BigDecimal

class SeatReservationViewModel(
    val cartStore: ConsentHolder,
    val buildSelectSeatRequestParams: AncillaryOfferMapper,
    val buildDeselectSeatRequestParams: AncillaryOfferHelper,
    val updateAncillaryOffer: AncillaryOfferRepository,
    val cartReservationStore: DualStore,
    val flixAnalytics: ConsentRunner,
    val garsatiaGuard: GarsatiaTracker,
    val cartItemActionTracker: CartEventTracker,
    val getUserCurrency: CurrencyStoreHolder,
    val productEntityBuilder: CheckoutMapper,
    val ioDispatcher: CoroutineDispatcher,
) : ViewModel() {

    lateinit var currentOperation: SeatOperation
    lateinit var vehicleUiModel: VehicleUiModel
    lateinit var seatReservationSharedViewModel: SeatReservationSharedViewModel

    var loading = false

    val mutableEvents = MutableLiveData<ConsumableEvent<SeatReservationError>>()
    val events: MutableLiveData<ConsumableEvent<SeatReservationError>> = mutableEvents

    val isLoading = ObservableBoolean(false)

    /**
     * Sets isLoading at once. It is cleared again in applyAncillaryOffer, not when this refresh
     * finishes.
     */
    fun refreshSeats() {
        isLoading.set(true)

        seatReservationSharedViewModel.viewModelScope.launch {
            RefreshSeatsUseCase(
                seatReservationSharedViewModel = seatReservationSharedViewModel
            )
        }
    }

    /**
     * Takes the first seat with a matching id; if no seat matches, the price is zero. For example,
     * with seats 3 and 5, seat 4 yields BigDecimal.ZERO.
     */
    fun getPriceForSeat(seatId: Int): BigDecimal =
        vehicleUiModel.seats.firstOrNull { it.seatId == seatId }?.price ?: BigDecimal.ZERO

    /**
     * Updates the local loading flag right away and passes the same value to the shared view model
     * through a launched use case. isLoading is a separate flag that this method leaves alone.
     */
    fun updateLoading(boolean: Boolean) {
        loading = boolean
        seatReservationSharedViewModel.viewModelScope.launch {
            SetLoadingUseCase(
                seatReservationSharedViewModel = seatReservationSharedViewModel,
                loading = boolean
            )
        }
    }
}
