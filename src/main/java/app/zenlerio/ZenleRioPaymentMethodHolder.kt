package app.zenlerio

import com.adyen.checkout.components.core.paymentmethod.MBWayPaymentMethod

/**
 * Holder of a MB WAY payment method.
 */
class ZenleRioPaymentMethodHolder(val paymentMethod: MBWayPaymentMethod)
