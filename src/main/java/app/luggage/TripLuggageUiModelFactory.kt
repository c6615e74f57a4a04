package app.luggage

import app.consent.flow2.ConsentRunner
import app.di7.CurrencyStoreHolder
import app.luggage2.LuggageFormatter
import app.model2.DateTime
import app.model2.Destination
import app.ui.state.Registry
import evvobex.GarsatiaTracker
import java.math.BigDecimal
import price.PriceFormatter
import theme.ContextHolder
import theme.StringResolver

/**
 * Makes the luggage editor's model of one trip ([LuggageUiModel]) from the trip's free allowance,
 * its selected and available counts and prices, and the editor's two callbacks; the formatters and
 * trackers are the ones it was given.
 */
class TripLuggageUiModelFactory(
    val countFormatter: LuggageFormatter,
    val analytics: ConsentRunner,
    val garsatiaGuard: GarsatiaTracker,
    val priceFormatter: PriceFormatter,
    val stringResolver: StringResolver,
    val contextHolder: ContextHolder,
    val currencyStoreHolder: CurrencyStoreHolder,
    val registry: Registry,
) {
    operator fun invoke(
        freeHandLuggageCount: Int,
        freeLuggageCount: Int,
        departure: DateTime,
        from: Destination,
        to: Destination,
        tripId: String,
        handLuggageCount: Int,
        handLuggageMax: Int,
        additionalLuggagePrice: BigDecimal,
        bulkyLuggageCount: Int,
        bulkyLuggageMax: Int,
        bulkyLuggagePrice: BigDecimal,
        onRefresh: () -> Any?,
        onCountTextChanged: (String) -> Any?,
    ): LuggageUiModel = LuggageUiModel(
        freeHandLuggageCount, freeLuggageCount, departure, from, to, tripId,
        handLuggageCount, handLuggageMax, additionalLuggagePrice,
        bulkyLuggageCount, bulkyLuggageMax, bulkyLuggagePrice,
        onRefresh, onCountTextChanged,
        countFormatter, analytics, garsatiaGuard, priceFormatter, stringResolver, contextHolder,
        currencyStoreHolder, registry,
    )
}
