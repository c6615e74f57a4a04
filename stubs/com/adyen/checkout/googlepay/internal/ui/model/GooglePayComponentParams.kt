// Stands in for the Adyen checkout Android SDK (com.adyen.checkout / com.adyen.threeds2), which no
// registry serves. A plain stand-in written from the project's callers; it answers unpaid: nothing here
// ever reports a successful payment.
package com.adyen.checkout.googlepay.internal.ui.model

import com.adyen.checkout.components.core.Amount
import com.adyen.checkout.components.core.internal.ui.model.ComponentParams
import com.adyen.checkout.googlepay.MerchantInfo
import com.adyen.checkout.googlepay.ShippingAddressParameters

/** The Google Pay component's settings: what the payment data request is built from. */
open class GooglePayComponentParams(
    @JvmField val amount: Amount,
    @JvmField val countryCode: String?,
    @JvmField val totalPriceStatus: String,
    @JvmField val googlePayEnvironment: Int,
    @JvmField val gatewayMerchantId: String,
    @JvmField val allowedAuthMethods: List<String>,
    @JvmField val allowedCardNetworks: List<String>,
    @JvmField val merchantInfo: MerchantInfo? = null,
    @JvmField val emailRequired: Boolean = false,
    @JvmField val shippingAddressRequired: Boolean = false,
    @JvmField val shippingAddressParameters: ShippingAddressParameters? = null,
) : ComponentParams
