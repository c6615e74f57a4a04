package tracking

import app.checkout5.CheckoutMapper
import app.consent.flow2.ConsentRunner
import app.di7.CurrencyStoreHolder

/**
 * Same as the cart set minus garsatiaGuard; analytics is named flixAnalytics here.
 */
internal class ProductTrackingDependencies(
    val flixAnalytics: ConsentRunner,
    val getUserCurrency: CurrencyStoreHolder,
    val productEntityBuilder: CheckoutMapper,
)
