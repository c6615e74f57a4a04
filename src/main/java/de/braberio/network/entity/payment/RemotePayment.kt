/*
 * Payment option sent by the server. It carries a key, title and disclaimer HTML, and says whether
 * saving payment info is allowed and pre-checked. It may also carry a merchant account, issuers,
 * installment counts, a payment token and card brands.
 */
package de.braberio.network.entity.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * No property has a default, so every non-null property must be present in the JSON for parsing to
 * succeed.
 */
@JsonClass(generateAdapter = true)data class RemotePayment(
    @Json(name = "key")
    val key: String,
    @Json(name = "title")
    val title: String,
    @Json(name = "disclaimer_html")
    val disclaimerHtml: String,
    @Json(name = "save_payment_info_allowed")
    val savePaymentInfoAllowed: Boolean,
    @Json(name = "save_payment_info_by_default")
    val savePaymentInfoCheckedByDefault: Boolean,
    @Json(name = "save_payment_info_agreement")
    val savePaymentInfoAgreementHtml: String?,
    @Json(name = "merchant_account")
    val merchantAccount: String?,
    @Json(name = "issuers")
    val issuers: List<RemoteIssuer>?,
    @Json(name = "installment_options")
    val installmentOptions: List<Int>?,
    @Json(name = "payment_token")
    val paymentToken: String?,
    @Json(name = "card_brands")
    val cardBrands: List<String>?
)
