package app.injection

import android.app.Application
import app.ancillary.AncillaryOfferParamMapper
import app.ancillary.AncillaryOfferRepository
import app.checkout5.CheckoutMapper
import app.luggage.EditLuggageViewModel
import app.luggage.TripLuggageUiModelFactory
import app.luggage2.LuggageFormatter
import app.pricing.ActionHandler
import app.ui.state.Registry
import kotlinx.coroutines.Dispatchers
import theme.ContextHolder
import theme.StringResolver

/**
 * The luggage editor (EditLuggageActivity, opened from the checkout's luggage row): its view model,
 * which reads the cart's luggage offers, makes one model per cart trip, sums the selected pieces'
 * price in the confirmation bar and puts the selection into the reservation on the backend.
 */
class LuggageModule(private val application: Application, private val injector: AppInjector) {

    private val stringResolver: StringResolver get() = StringResolver(application)

    private val countFormatter: LuggageFormatter get() = LuggageFormatter(application)

    /** A new one per screen: the selected pieces' count and price, and the confirm button's events. */
    private fun confirmationUiModel() = ActionHandler(
        injector.checkout.priceFormatter,
        countFormatter,
        stringResolver,
        injector.analytics,
    )

    /** One trip's luggage model; the trip date is spoken by the accessibility date formatter (Registry 3). */
    private fun tripLuggageUiModelFactory() = TripLuggageUiModelFactory(
        countFormatter,
        injector.analytics,
        injector.consent.garsatiaTracker,
        injector.checkout.priceFormatter,
        stringResolver,
        ContextHolder(application),
        injector.main.userCurrency,
        Registry(3, 0),
    )

    /** Sends the selected luggage to the reservation (its ancillaries) and reads the cart back. */
    private fun ancillaryOfferRepository(): AncillaryOfferRepository = injector.network.ancillaryOfferRepository()

    fun editLuggageViewModel(): EditLuggageViewModel = EditLuggageViewModel(
        injector.searchResults.cartHolder,
        injector.analytics,
        AncillaryOfferParamMapper(),
        ancillaryOfferRepository(),
        injector.webOrder.reservationStore.dualStore,
        injector.searchResults.cartEventTracker(),
        tripLuggageUiModelFactory(),
        injector.main.userCurrency,
        CheckoutMapper(8),
        confirmationUiModel(),
        Dispatchers.IO,
    )
}
