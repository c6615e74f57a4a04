/*
 * Loads the seat layout of one trip leg from the repository and switches to the main thread to
 * publish the result. On success it builds one VehicleUiModel per deck, with a title, layout
 * cells, seats as a list and as a map keyed by label, a legend and the preselected seat IDs. It
 * sends all decks to the view model as a single ConsumableEvent. When a cart exists, it sets the
 * selection and loading flags, refreshes the seat selection and sends a tracking event for the
 * cheapest offer. For trains it also picks a deck and stores that deck's index in maxSeatCount. On
 * LoadError it clears the loading and selection flags and shows the error message.
 */
package seatreservation2

import analytics.events.TypedTrackingEvent
import ancillary.offersForTrip
import ancillary.reservedSeatCount
import android.content.res.Resources
import app.R
import app.ancillary.getVehicleLayout
import javax.inject.Provider as InstanceProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.event.ConsumableEvent
import price.PriceFormatter
import inject.DependencyProvider
import app.logging.Logger
import app.model2.SeatType
import tracking.SearchEvent
import transport.LoadError
import transport.SuccessState
import transport.TransportType
import app.vehicle.VehicleLayoutSeatUiData
import app.vehicle.VehicleLayoutUiData
import app.vehicle.VehicleSeatLegendUiModel
import app.vehicle.VehicleUiModel

/**
 * Loads the vehicle layout of a trip leg, publishes one UI model per deck and updates the
 * seat reservation state of the view model.
 */
class VehicleLayoutLoader(
    private val viewModel: SeatReservationViewModel2,
    private val tripUid: String,
    private val tripLegUid: String,
    private val tripCount: Int
) {
    /**
     * The repository call runs in the caller's coroutine context, and everything that touches view
     * model state waits for withContext(Dispatchers.Main). The result is either SuccessState or
     * LoadError, and the when handles only those two cases.
     */
    suspend fun load() {
        val result = viewModel.vehicleLayoutRepository.getVehicleLayout(
            primary = viewModel.cartReservationStore.getPrimary(),
            secondary = viewModel.cartReservationStore.getSecondary(),
            tripUid = tripUid,
            tripLegUid = tripLegUid,
            tripCount = tripCount
        )
        // The result is shown on the main thread: the decks' event, the flags and the cart's tracking.
        withContext(Dispatchers.Main) {
        when (result) {
            is SuccessState -> {

                val vehicle = result.vehicle

                // one UI model for each of the decks ( layoutContainer.layouts )
                val layoutsUiData = vehicle.layoutContainer.layouts.indices.map { deck ->
                    val factory = viewModel.vehicleUiModelCreator.factory
                    // Both values come from the creator's factory through unchecked casts, so a
                    // provider that yields another type throws ClassCastException here.
                    val priceFormatter: PriceFormatter =
                        (factory.b as InstanceProvider<*>).get() as PriceFormatter
                    val resources: Resources =
                        (factory.c as DependencyProvider).get() as Resources

                    // get the seats only for the deck
                    val seats = vehicle.seats.filter { it.deck == deck }
                    val layout = vehicle.layoutContainer.layouts[deck]
                    val typeId = vehicle.layoutContainer.typeId
                    // typeId belongs to the whole layout container, so every deck parses the same
                    // value and gets the same transport type.
                    val transportType = TransportType.parse(typeId)
                    // A bus titles deck 0 as lower and deck 1 as upper. A train puts the deck's
                    // name, or an empty string, into its format string. Any other index or type
                    // gets an empty title.
                    val deckNumberString = when (transportType) {
                        TransportType.BUS -> when (deck) {
                            0 -> resources.getString(R.string.seat_reservation_bus_lower_deck)
                            1 -> resources.getString(R.string.seat_reservation_bus_upper_deck)
                            else -> {
                                // The error is only logged, so a bus with three layouts still gets
                                // a third model, whose title is empty.
                                val e = IllegalArgumentException(
                                    "Bus can only have up to 2 decks! Received: " +
                                        vehicle.layoutContainer.layouts.size
                                )
                                Logger.error(e)
                                ""
                            }
                        }

                        TransportType.TRAIN -> resources.getString(
                            R.string.seat_reservation_train_x_deck,
                            vehicle.layoutContainer.layouts[deck].deck?.name.orEmpty()
                        )

                        else -> {
                            val e = IllegalArgumentException("Unsupported vehicle type : " + transportType.name)
                            Logger.error(e)
                            ""
                        }
                    }
                    // mapValues keeps the layout's keys. Each entry must have an imageUrl, because
                    // the !! throws NullPointerException on a null value and ends the load before
                    // anything is published.
                    val vehicleLayoutData = layout.data.mapValues {
                        VehicleLayoutUiData(
                            it.value.type,
                            it.value.index,
                            it.value.id,
                            it.value.category,
                            it.value.imageUrl!!,
                            it.value.selectedImageUrl,
                            it.value.takenImageUrl
                        )
                    }

                    // The seats keep the order of vehicle.seats, and category stays the raw key.
                    // layoutAsMap below holds the category's display name instead.
                    val extensionSortedSeats: List<VehicleLayoutSeatUiData> =
                        seats.map {
                            VehicleLayoutSeatUiData(
                                it.seatId,
                                it.bookedFromCurrentReservation,
                                it.price,
                                it.available,
                                it.category,
                                it.label,
                                it.deck,
                                it.row,
                                it.column.toDouble(),
                                it.isEmptySeat
                            )
                        }

                    // associate keys the seats by label, so if two seats on a deck share a label,
                    // the later one wins. Each seat's category key must appear in
                    // vehicle.categories, or the !! throws.
                    val indexedSeats: Map<String, VehicleLayoutSeatUiData> = seats.associate {
                        val category =
                            vehicle.categories.firstOrNull { category -> category.key == it.category }!!
                        it.label to VehicleLayoutSeatUiData(
                            it.seatId,
                            it.bookedFromCurrentReservation,
                            it.price,
                            it.available,
                            category.name,
                            it.label,
                            it.deck,
                            it.row,
                            it.column.toDouble(),
                            it.isEmptySeat
                        )
                    }

                    // The legend is built from all of the vehicle's categories, so every deck gets
                    // the same legend, even for categories that have no seat on that deck.
                    val legend: List<VehicleSeatLegendUiModel> =
                        vehicle.categories.map {
                            val price = priceFormatter.format(it.price)
                            val seatType: SeatType =
                                SeatType.fromSeatCode(it.key)
                            VehicleSeatLegendUiModel(
                                it.name,
                                price,
                                seatType,
                                it.imageUrl
                            )
                        }
                    // These are the IDs of seats that the current reservation already holds on
                    // this deck, copied into a mutable list inside the model.
                    val selectedSeats =
                        seats.filter { it.bookedFromCurrentReservation }.map { it.seatId }

                    VehicleUiModel(
                        tripUid = this@VehicleLayoutLoader.tripUid,
                        tripLegUid = this@VehicleLayoutLoader.tripLegUid,
                        typeId = typeId,
                        title = deckNumberString,
                        layout = layout.map,
                        layoutData = vehicleLayoutData,
                        layoutAsList = extensionSortedSeats,
                        layoutAsMap = indexedSeats,
                        legendItems = legend,
                        selectedSeats = selectedSeats.toMutableList()
                    )
                }

                // ArrayList copies the models, and the whole list goes out as one event, so its
                // consumer receives every deck at once.
                viewModel.mutableExtraPrice.setValue(ConsumableEvent(VehicleTabsData(ArrayList(layoutsUiData))))

                // The cart is read once here. With no current cart, none of the flags below are
                // changed and no tracking happens.
                with(viewModel.cartStore.getCurrent()) {
                    if (this != null) {
                        // Selection is enabled only when there is more than one deck. For example,
                        // a two-deck bus enables it and a single-deck train does not.
                        if (layoutsUiData.size > 1) {
                            viewModel.isSeatSelectionEnabled.set(true)
                        } else {
                            viewModel.isSeatSelectionEnabled.set(false)
                        }
                        viewModel.isTripLoaded.set(layoutsUiData.isNotEmpty())
                        viewModel.isLoading.set(layoutsUiData.isNotEmpty())
                        viewModel.isProgressVisible.set(false)

                        if (layoutsUiData.size > 3) {
                            viewModel.selectedSeatCount.set(0)
                        } else {
                            viewModel.selectedSeatCount.set(1)
                        }

                        viewModel.isConfirmEnabled.set(false)
                        // This runs after the flags are set and gets the same cart instance that
                        // was read above.
                        viewModel.updateSeatSelection(cart = this, tripUid = tripUid)

                        // Only offers with at least two prices are considered, since prices[1] is
                        // used as the sort key. With no such offer, tracking is skipped.
                        val trip = this.ancillaries.offersForTrip(tripUid)
                            ?.filter { it.prices.size > 1 }
                            ?.minByOrNull { it.prices[1] }

                        // Tracking needs both the cart's entry for this trip and an offer with at
                        // least two prices.
                        val cartTrip = this.trips[tripUid]
                        if (cartTrip != null && trip != null) {
                            val departureCityName =
                                viewModel.citySlugStore.longNameOf(cartTrip.from.cityId)
                            val arrivalCityName =
                                viewModel.citySlugStore.longNameOf(cartTrip.to.cityId)
                            val productType =
                                trip.productType.name.lowercase()
                            // The tracked value is the same prices[1] that was minimized. For
                            // example, offers priced [5, 8] and [3, 12] choose the first offer,
                            // with the value 8.
                            val productValue = trip.prices[1]

                            // The count adds maxAvailableCount across every offer for the trip,
                            // including offers dropped above for having fewer than two prices.
                            val count = this.ancillaries.offersForTrip(tripUid)?.sumOf { it.maxAvailableCount } ?: 0

                            val currency = viewModel.getUserCurrency.store.toCurrency()

                            val searchEvent: SearchEvent =
                                viewModel.productEntityBuilder.createLineItem(
                                    departureCityName,
                                    arrivalCityName,
                                    productType,
                                    trip.referenceId,
                                    productValue,
                                    count,
                                    null,
                                    currency.code,
                                    null
                                )
                            viewModel.analytics.track(TypedTrackingEvent(searchEvent))
                        }
                    }
                }

                // Only trains go through deck selection, and the cart is read again for it.
                if (TransportType.parse(vehicle.layoutContainer.typeId) == TransportType.TRAIN) {
                    val cart = viewModel.cartStore.getCurrent()
                    if (cart != null) {
                        // This uses the view model's current trip and leg IDs, not the tripUid and
                        // tripLegUid this loader was created with.
                        val indicesOfDecksToSelect = cart.ancillaries.reservedSeatCount(
                            viewModel.currentTripUid,
                            viewModel.currentTripLegUid
                        )

                        // These three values carry the best deck so far, its share of available
                        // seats, and whether the loop has already made a choice.
                        var maxTakenSeatsDeckIndex = 0
                        var maxTakenSeatsPercentageDeckValue = 0.0f
                        var decksWasSelectedFlag = false
                        for ((index, deck) in layoutsUiData.withIndex()) {
                            // With no reserved seats, the first deck where every seat is available
                            // is chosen. Otherwise the loop keeps the deck with the highest share
                            // of available seats. A deck with no seats matches immediately, since
                            // 0 equals its size, so the division below never divides by zero.
                            if (indicesOfDecksToSelect == 0) {
                                val takenSeatsCount: Int = deck.layoutAsList.count { it.available }
                                if (takenSeatsCount == deck.layoutAsList.size) {
                                    viewModel.maxSeatCount.set(index)
                                    decksWasSelectedFlag = true
                                    break
                                }

                                // The comparison is strict, so a tie keeps the earlier deck. For
                                // example, 30 of 40 (0.75) and 45 of 50 (0.9) choose index 1. If
                                // every share is 0, the choice stays at deck 0.
                                val seatDeckTakenPercentage =
                                    takenSeatsCount.toFloat() / deck.layoutAsList.size
                                if (seatDeckTakenPercentage > maxTakenSeatsPercentageDeckValue) {
                                    maxTakenSeatsDeckIndex = index
                                    maxTakenSeatsPercentageDeckValue =
                                        seatDeckTakenPercentage
                                }
                            } else {
                                // With reserved seats, the first deck that holds seats from the
                                // current reservation is chosen.
                                if (deck.selectedSeats.isNotEmpty()) {
                                    viewModel.maxSeatCount.set(index)
                                    decksWasSelectedFlag = true
                                    break
                                }
                            }

                        }
                        // If nothing matched in the loop, this falls back to the best-share deck,
                        // or to 0 when no deck had any available seat.
                        if (decksWasSelectedFlag.not()) {
                            viewModel.maxSeatCount.set(maxTakenSeatsDeckIndex)
                        }
                    }
                }
            }

            is LoadError -> {
                // This hides the progress indicator, turns off loading, selection and the loaded
                // state, and sets errorMessage to the message carried by the LoadError.
                viewModel.isProgressVisible.set(false)
                viewModel.isLoading.set(false)
                viewModel.isSeatSelectionEnabled.set(false)
                viewModel.isTripLoaded.set(false)

                viewModel.isConfirmEnabled.set(true)
                viewModel.errorMessage.set(result.message)
                viewModel.isLoading.set(false)
                viewModel.isSeatSelectionEnabled.set(false)
                viewModel.isTripLoaded.set(false)
            }
        }
        }
    }
}
