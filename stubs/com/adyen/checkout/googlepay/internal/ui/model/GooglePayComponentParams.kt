// Stands in for the Adyen checkout Android SDK (com.adyen.checkout / com.adyen.threeds2), which no
// registry serves. A plain stand-in written from the project's callers; it answers unpaid: nothing here
// ever reports a successful payment.
package com.adyen.checkout.googlepay.internal.ui.model

import com.adyen.checkout.components.core.Amount
import com.adyen.checkout.components.core.internal.ui.model.ComponentParams
import com.adyen.checkout.components.core.PaymentMethod
import com.adyen.checkout.core.Environment
import com.adyen.checkout.googlepay.GooglePayConfiguration
import com.adyen.checkout.googlepay.MerchantInfo
import com.adyen.checkout.googlepay.ShippingAddressParameters
import com.google.android.gms.wallet.WalletConstants
import java.util.Locale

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
) : ComponentParams {
    companion object {
        /** Adyen's card brands under the names Google Pay gives the card networks. */
        private val CARD_NETWORKS = linkedMapOf(
            "amex" to "AMEX",
            "discover" to "DISCOVER",
            "interac" to "INTERAC",
            "jcb" to "JCB",
            "mc" to "MASTERCARD",
            "visa" to "VISA",
        )

        /**
         * The Google Pay request's settings: the configuration's, else the payment method's gateway
         * merchant and card brands, else Google Pay's defaults.
         */
        @JvmStatic
        fun from(config: GooglePayConfiguration, paymentMethod: PaymentMethod): GooglePayComponentParams =
            GooglePayComponentParams(
                config.amount ?: Amount("USD", 0L),
                config.countryCode,
                config.totalPriceStatus ?: "FINAL",
                config.googlePayEnvironment
                    ?: if (config.environment == Environment.TEST) WalletConstants.ENVIRONMENT_TEST else WalletConstants.ENVIRONMENT_PRODUCTION,
                config.merchantAccount?.takeIf { it.isNotEmpty() } ?: paymentMethod.configuration?.gatewayMerchantId.orEmpty(),
                config.allowedAuthMethods ?: listOf("PAN_ONLY", "CRYPTOGRAM_3DS"),
                config.allowedCardNetworks
                    ?: paymentMethod.brands?.mapNotNull { CARD_NETWORKS[it.lowercase(Locale.ROOT)] }?.takeIf { it.isNotEmpty() }
                    ?: CARD_NETWORKS.values.distinct(),
                config.merchantInfo,
                config.isEmailRequired ?: false,
                config.isShippingAddressRequired ?: false,
                config.shippingAddressParameters,
            )
    }
}
