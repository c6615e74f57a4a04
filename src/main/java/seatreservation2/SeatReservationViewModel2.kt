/*
 * Loads the seat layout for one trip leg and fills the confirmation screen's seat count and
 * extra-price texts from the cart. loadSeats stores the trip and leg uids and copies them into the
 * confirmation model's price and currency fields. It then resets the observable flags to a loading
 * state and starts VehicleLayoutLoader on the injected IO dispatcher; the loader reads the layout
 * source, uids and flags back through the internal members. updateSeatSelection counts seats using
 * those same price and currency fields, so it depends on loadSeats having set them.
 */
package seatreservation2

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ancillary.VehicleLayoutStoreHolder
import app.cart3.Cart
import app.checkout5.CheckoutMapper
import app.consent.ConsentHolder
import app.consent.DualStore
import app.consent.flow2.ConsentRunner
import app.delegate.TripUtils
import app.event.ConsumableEvent
import app.di7.CurrencyStoreHolder
import price.PriceFormatter
import pricing.getCurrentValue
import app.resource.ids.StringResourceIds
import app.resource.ids.StringResources
import app.vehicle.VehicleUiModelCreator
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import search.prefs.LongNameLookup
import theme.StringResolver
import java.math.BigDecimal

class SeatReservationViewModel2(
    private val getVehicleLayout: VehicleLayoutStoreHolder,
    internal val analytics: ConsentRunner,
    internal val getUserCurrency: CurrencyStoreHolder,
    internal val cartReservationStore: DualStore,
    internal val cartStore: ConsentHolder,
    internal val citySlugStore: LongNameLookup,
    internal val productEntityBuilder: CheckoutMapper,
    internal val vehicleUiModelCreator: VehicleUiModelCreator,
    val seatReservationConfirmationUiModel: ConfirmationViewModel,
    stringResolver: StringResolver,
    private val ioDispatcher: CoroutineDispatcher
) : ViewModel() {
    /**
     * Writable side of extraPrice; observers get only the read-only view below, and each value is
     * wrapped so it is handled once.
     */
    internal val mutableExtraPrice = MutableLiveData<ConsumableEvent<VehicleTabsData>>()
    val extraPrice: LiveData<ConsumableEvent<VehicleTabsData>> = mutableExtraPrice

    /** The vehicle layout source that [VehicleLayoutLoader] asks. */
    internal val vehicleLayoutRepository: VehicleLayoutStoreHolder get() = getVehicleLayout

    val isLoading = ObservableBoolean(false)
    val isSeatSelectionEnabled = ObservableBoolean(false)
    val isProgressVisible = ObservableBoolean(false)
    val isConfirmEnabled = ObservableBoolean(false)
    val isTripLoaded = ObservableBoolean(false)
    val selectedSeatCount = ObservableField(1)
    val maxSeatCount = ObservableField(0)
    /**
     * Empty until loadSeats sets them; currentTripUid and currentTripLegUid expose the same values
     * to the loader.
     */
    var tripUid: String = ""
    var tripLegUid: String = ""

    /** The leg being shown, as [VehicleLayoutLoader] reads it. */
    internal val currentTripUid: String get() = tripUid
    internal val currentTripLegUid: String get() = tripLegUid

    val errorMessage: ObservableField<String?> =
        ObservableField(stringResolver.getStringResource(StringResources.error_connection))

    fun loadSeats(legIndex: Int, tripUid: String, tripLegUid: String) {
        this.tripUid = tripUid
        this.tripLegUid = tripLegUid

        // The confirmation model's price and currency fields carry the trip uid and leg uid;
        // updateSeatSelection later hands them to TripUtils as the trip and leg to count.
        with(seatReservationConfirmationUiModel) {
            price = tripUid
            currency = tripLegUid
        }

        // Shows progress and clears the selection and loaded flags before the load starts, so
        // state left from an earlier leg is reset.
        isProgressVisible.set(true)
        isLoading.set(false)
        isSeatSelectionEnabled.set(false)
        isTripLoaded.set(false)

        // The loader runs on ioDispatcher inside viewModelScope, so it is cancelled when the
        // ViewModel is cleared.
        viewModelScope.launch(
            ioDispatcher,
        ) {
            VehicleLayoutLoader(this@SeatReservationViewModel2, tripUid, tripLegUid, legIndex).load()
        }
    }

    fun updateSeatSelection(cart: Cart, tripUid: String) {
        with(seatReservationConfirmationUiModel) {
            val currentCartAncillaryData = cart.ancillaryOfferData
            // Finds the cart trip with a matching uid and exactly one leg; a trip with two legs,
            // or missing metadata, gives null and takes the plain-seats branch.
            val hasIncidents =
                currentCartAncillaryData.metadata?.trips?.firstOrNull { trip ->
                    trip.tripUid == tripUid
                            && trip.tripLegs.size == 1
                }

            if (hasIncidents != null) {
                isExtraPriceVisible.set(true)
                isExtraPriceLabelVisible.set(true)
                isPlainSeatsVisible.set(false)
                // Selected seats come from travelers matching the trip and leg held in price and
                // currency, and the total is summed for the trip; with 2 of 3 seats, the plural
                // form is chosen by 3 and filled with 2 and 3.
                val selectedSeatsCount = TripUtils.countMatchingTravelers(currentCartAncillaryData, price, currency)
                val totalSeatsCount = TripUtils.sumSeatCountsForTrip(currentCartAncillaryData, price)
                seatCountWithExtraText.set(
                    contextHolder.context.resources.getQuantityString(
                        StringResourceIds.seat_reservation_number_of_selected_seats,
                        totalSeatsCount,
                        selectedSeatsCount,
                        totalSeatsCount
                    )
                )

                // Calculate the total cost of the seats
                val totalCost = TripUtils.premiumSeatsFor(currentCartAncillaryData, price)
                    ?.fold(BigDecimal.ZERO) { acc, item ->
                        acc + item.getCurrentValue()
                    } ?: BigDecimal.ZERO

                extraPriceText.set(
                    stringResolver.getFormattedString(
                        StringResources.occ_extra_price_format,
                        PriceFormatter.format(getFormattedPrice, totalCost)
                    )
                )
                confirmButtonText.set(stringResolver.getStringResource(StringResources.extra_price_confirm_button))
            } else {
                // Without a single-leg match the extra-price views are hidden and only the plain
                // count text is set; extraPriceText keeps whatever it held before.
                isExtraPriceVisible.set(false)
                isExtraPriceLabelVisible.set(false)
                isPlainSeatsVisible.set(true)
                val selectedSeatsCount = TripUtils.countMatchingTravelers(currentCartAncillaryData, price, currency)
                val totalSeatsCount = TripUtils.sumSeatCountsForTrip(currentCartAncillaryData, price)
                seatCountText.set(
                    contextHolder.context.resources.getQuantityString(
                        StringResourceIds.seat_reservation_number_of_selected_seats,
                        totalSeatsCount,
                        selectedSeatsCount,
                        totalSeatsCount
                    )
                )
                confirmButtonText.set(stringResolver.getStringResource(StringResources.extra_price_confirm_button))
            }
        }
    }
}
