/*
 * Plain holder that passes four collaborators around as one unit: a ConsentRunner, a
 * GarsatiaTracker, a currency store holder and a CheckoutMapper.
 */
package tracking

import app.checkout5.CheckoutMapper
import app.consent.flow2.ConsentRunner
import app.di7.CurrencyStoreHolder
import evvobex.GarsatiaTracker

class CartTrackingDependencies(
    val analytics: ConsentRunner,
    val garsatiaGuard: GarsatiaTracker,
    val getUserCurrency: CurrencyStoreHolder,
    val productEntityBuilder: CheckoutMapper,
)
