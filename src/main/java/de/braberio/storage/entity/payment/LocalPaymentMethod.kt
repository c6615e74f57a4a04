/*
 * Describes one stored payment method as JSON, where Kotlin nullability decides which keys its
 * adapter requires: the type, four strings and the two save flags are mandatory, and the rest are
 * optional.
 */
package de.braberio.storage.entity.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import app.payment.method.PaymentMethodType

@JsonClass(generateAdapter = true)
data class LocalPaymentMethod(
    @Json(name = "type")
    val type: PaymentMethodType,
    @Json(name = "psp")
    val psp: String,
    @Json(name = "method")
    val method: String,
    @Json(name = "title")
    val title: String,
    @Json(name = "disclaimer")
    val disclaimer: String,
    @Json(name = "save_payment_info_agreement")
    val savePaymentInfoAgreementHtml: String?,
    @Json(name = "save_payment_info_allowed")
    val savePaymentInfoAllowed: Boolean,
    @Json(name = "save_payment_info_by_default")
    val savePaymentInfoCheckedByDefault: Boolean,
    @Json(name = "merchant_account")
    val merchantAccount: String?,
    @Json(name = "issuers")
    val issuers: List<LocalIssuer>?,
    @Json(name = "installment_options")
    val installmentOptions: List<Int>?,
    @Json(name = "payment_token")
    val paymentToken: String?,
    @Json(name = "card_brands")
    val cardBrands: List<String?>?
)
