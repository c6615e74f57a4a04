/*
 * Describes one payment option by a string key, with title, disclaimer HTML, save-info flags, and
 * optional issuers, installment counts, token and card brands.
 */
package app.payment5

import java.util.ArrayList

data class Payment(
        val key: String,
        val title: String,
        val disclaimerHtml: String,
        val savePaymentInfoAllowed: Boolean,
        val savePaymentInfoCheckedByDefault: Boolean,
        val savePaymentInfoAgreementHtml: String?,
        val merchantAccount: String?,
        val issuers: ArrayList<Issuer>?,
        val installmentOptions: List<Int>?,
        val paymentToken: String?,
        val cardBrands: List<String>?
)
