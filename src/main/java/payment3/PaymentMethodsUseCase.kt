package payment3

import app.payment2.PaymentMethodHolder
import app.payment2.PaymentMethodMapper
import googlepay.GooglePayReadinessChecker
import remoteconfig.RemoteConfig2
import analytics4.AnalyticsHolder

/**
 * Only bundles these six collaborators as public properties; it declares no methods.
 */
class PaymentMethodsUseCase(
    val paymentMethodLocalStore: PaymentMethodMapper,
    val recentPaymentIdLocalStore: PaymentMethodHolder,
    val getSelectedPaymentMethod: PaymentMethodSelector2,
    val googlePayAvailability: GooglePayReadinessChecker,
    val getRemoteConfig: RemoteConfig2,
    val selectionTracker: AnalyticsHolder
)
