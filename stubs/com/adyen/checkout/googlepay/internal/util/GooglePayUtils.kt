// Stands in for the Adyen checkout Android SDK (com.adyen.checkout / com.adyen.threeds2), which no
// registry serves. A plain stand-in written from the project's callers; it answers unpaid: nothing here
// ever reports a successful payment.
package com.adyen.checkout.googlepay.internal.util

import com.adyen.checkout.googlepay.internal.data.model.GooglePayPaymentMethodModel
import com.adyen.checkout.googlepay.internal.data.model.PaymentMethodTokenizationSpecification
import com.adyen.checkout.googlepay.internal.data.model.TokenizationParameters
import com.adyen.checkout.googlepay.internal.ui.model.GooglePayComponentParams
import com.google.android.gms.wallet.Wallet
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject

/** Builds the Google Pay client options and allowed payment methods from the component's settings. */
object GooglePayUtils {
    /** Prices with two decimals and a dot, whatever the device locale. */
    @JvmField
    val decimalFormat = DecimalFormat("0.00", DecimalFormatSymbols(Locale.ROOT))

    @JvmStatic
    fun createWalletOptions(params: GooglePayComponentParams): Wallet.WalletOptions =
        Wallet.WalletOptions.Builder().setEnvironment(params.googlePayEnvironment).build()

    /** One card method, tokenized by the Adyen gateway for the component's merchant. */
    @JvmStatic
    fun createAllowedPaymentMethods(params: GooglePayComponentParams): List<GooglePayPaymentMethodModel> {
        val parameters = JSONObject()
            .put("allowedAuthMethods", JSONArray(params.allowedAuthMethods))
            .put("allowedCardNetworks", JSONArray(params.allowedCardNetworks))
        val tokenization = PaymentMethodTokenizationSpecification(
            "PAYMENT_GATEWAY",
            TokenizationParameters("adyen", params.gatewayMerchantId),
        )
        return listOf(GooglePayPaymentMethodModel("CARD", parameters, tokenization))
    }
}
