/*
 * Payment request body. Source defaults to "android" and method is required; a recurring flag, an
 * installment choice and Adyen payment method details are optional.
 */
package de.braberio.network.entity.payment

import com.adyen.checkout.components.core.paymentmethod.PaymentMethodDetails
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)data class RemotePaymentDetails(
    @Json(name = "source")
    val source: String = "android",
    @Json(name = "method")
    val method: String,
    @Json(name = "recurring")
    val recurringPayment: Boolean? = null,
    @Json(name = "installmentOptions")
    val installmentOptions: RemoteInstallmentOption? = null,
    @Json(name = "adyen_payment_method")
    val adyenPaymentMethodDetails: PaymentMethodDetails? = null
)
