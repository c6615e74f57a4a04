package app.injection

import android.app.Application
import app.ancillary.AncillaryOfferHelper
import app.ancillary.AncillaryOfferMapper
import app.ancillary.VehicleLayoutStoreHolder
import app.checkout5.CheckoutMapper
import app.di6.PartialDependencies
import app.luggage2.LuggageContext
import app.reservation.ReservationViewModel
import app.trip3.SeatReservationViewModel
import app.vehicle.VehicleUiModelCreator
import di.provider.Provider2
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import legitem.TripLegItemUiModelFactory
import search.prefs.LongNameLookup
import seatreservation2.ConfirmationViewModel
import seatreservation2.SeatReservationViewModel2
import theme.StringResolver
import trip.reservation.ContextHolder

/**
 * The seat reservation screens' part of the object graph (SeatReservationTripsActivity, opened from
 * the checkout's seat card when the cart's trips have more than one leg): the trips list's view
 * model, which reads the cart's seat offer and its trips' legs, with each leg's item and the
 * confirmation summary (selected seats and their price); and the seat map of one leg
 * (SeatReservationActivity): its screen's view model, which loads the leg's vehicle layout, and each
 * deck tab's view model, which selects and frees seats through the reservation's ancillaries.
 */
class SeatReservationModule(private val application: Application, private val injector: AppInjector) {

    private val stringResolver by lazy { StringResolver(application) }

    /** A new one per screen: the summary's seat count and price, and the confirm button's events. */
    private fun confirmationUiModel() = ReservationViewModel(
        LuggageContext(application),
        injector.checkout.priceFormatter,
        injector.analytics,
        stringResolver,
    )

    fun seatReservationViewModel(): SeatReservationViewModel = SeatReservationViewModel(
        injector.searchResults.cartHolder,
        injector.searchResults.cartRegistry,
        TripLegItemUiModelFactory(ContextHolder(application), stringResolver),
        confirmationUiModel(),
    )

    private val cityNames: LongNameLookup get() = LongNameLookup(injector.search.searchPreferences)

    /** The seat map's bar: the selected seats of the leg, their extra price and the confirm button. */
    private fun seatConfirmationUiModel() = ConfirmationViewModel(
        injector.checkout.priceFormatter,
        seatreservation2.ContextHolder(application),
        stringResolver,
    )

    /** The seat map of one trip leg (SeatReservationActivity): its vehicle layout, decks and bar. */
    fun seatMapViewModel(): SeatReservationViewModel2 {
        val network = injector.network
        return SeatReservationViewModel2(
            VehicleLayoutStoreHolder(
                PartialDependencies(network.remoteApi, network.connectionChecker, network.converterFactory, network.errorStringProvider),
            ),
            injector.analytics,
            injector.main.userCurrency,
            injector.webOrder.reservationStore.dualStore,
            injector.searchResults.cartHolder,
            cityNames,
            CheckoutMapper(8),
            // The deck models' seat prices and deck titles.
            VehicleUiModelCreator(
                VehicleUiModelCreator.Factory(
                    Provider { injector.checkout.priceFormatter },
                    object : Provider2 {
                        override fun get(): Any? = application.resources
                    },
                ),
            ),
            seatConfirmationUiModel(),
            stringResolver,
            Dispatchers.IO,
        )
    }

    /** One deck tab of the seat map (VehicleFragment): selecting and freeing a seat. */
    fun vehicleDeckViewModel(): seatreservation2.SeatReservationViewModel {
        val network = injector.network
        return seatreservation2.SeatReservationViewModel(
            injector.searchResults.cartHolder,
            AncillaryOfferMapper(),
            AncillaryOfferHelper(),
            network.ancillaryOfferRepository(),
            injector.webOrder.reservationStore.dualStore,
            injector.analytics,
            injector.consent.garsatiaTracker,
            injector.searchResults.cartEventTracker(),
            injector.main.userCurrency,
            CheckoutMapper(8),
            Dispatchers.IO,
        )
    }
}
