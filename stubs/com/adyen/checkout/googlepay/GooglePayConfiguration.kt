// Stands in for the Adyen checkout Android SDK (com.adyen.checkout / com.adyen.threeds2), which no
// registry serves. A plain stand-in written from the project's callers; it answers unpaid: nothing here
// ever reports a successful payment.
package com.adyen.checkout.googlepay

import com.adyen.checkout.action.core.GenericActionConfiguration
import com.adyen.checkout.components.core.Amount
import com.adyen.checkout.core.Environment
import java.util.Locale

/**
 * The Google Pay component's settings, as the app builds them: the Adyen endpoint and client key, and
 * the Google Pay request's own settings. A null setting takes the Google Pay default where it is read.
 */
class GooglePayConfiguration(
    val shopperLocale: Locale?,
    val environment: Environment,
    val clientKey: String,
    val analyticsParams: Any?,
    val merchantAccount: String?,
    val amount: Amount?,
    val googlePayEnvironment: Int?,
    val merchantInfo: MerchantInfo?,
    val totalPriceStatus: String?,
    val countryCode: String?,
    val allowedAuthMethods: List<String>?,
    val allowedCardNetworks: List<String>?,
    val isAllowPrepaidCards: Boolean?,
    val isAllowCreditCards: Boolean?,
    val isAssuranceDetailsRequired: Boolean?,
    val isEmailRequired: Boolean?,
    val isExistingPaymentMethodRequired: Boolean?,
    val isShippingAddressRequired: Boolean?,
    val shippingAddressParameters: ShippingAddressParameters?,
    val isBillingAddressRequired: Boolean?,
    val billingAddressParameters: Any?,
    val genericActionConfiguration: GenericActionConfiguration,
)
