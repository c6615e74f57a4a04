package app.injection

import android.app.Application
import app.luggage2.LuggageContext
import app.reservation.ReservationViewModel
import app.trip3.SeatReservationViewModel
import legitem.TripLegItemUiModelFactory
import theme.StringResolver
import trip.reservation.ContextHolder

/**
 * The seat reservation screens' part of the object graph (SeatReservationTripsActivity, opened from
 * the checkout's seat card when the cart's trips have more than one leg): the trips list's view
 * model, which reads the cart's seat offer and its trips' legs, with each leg's item and the
 * confirmation summary (selected seats and their price).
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
}
