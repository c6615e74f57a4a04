/*
 * Describes one payment method by its PaymentMethod3 type with psp and method strings, title,
 * disclaimer and save-info settings, plus optional merchant account, issuers, installment options,
 * token and card brands. It mirrors Payment's fields, with type, psp and method in place of
 * Payment's single key.
 */
package app.payment5

import java.util.ArrayList

data class PaymentMethod2(
        val type: PaymentMethod3,
        val psp: String,
        val method: String,
        val title: String,
        val disclaimer: String,
        val savePaymentInfoAgreementHtml: String?,
        val savePaymentInfoAllowed: Boolean,
        val savePaymentInfoCheckedByDefault: Boolean,
        val merchantAccount: String?,
        val issuers: ArrayList<Issuer>?,
        val installmentOptions: List<Int>?,
        val paymentToken: String?,
        val cardBrands: List<String>?
) {
    /**
     * Prints every field under the label PaymentMethod rather than the class name; null fields
     * print as null.
     */
    override fun toString(): String {
        return "PaymentMethod(type=$type, psp=$psp, method=$method, title=$title, disclaimer=$disclaimer" +
                ", savePaymentInfoAgreementHtml=$savePaymentInfoAgreementHtml" +
                ", savePaymentInfoAllowed=$savePaymentInfoAllowed" +
                ", savePaymentInfoCheckedByDefault=$savePaymentInfoCheckedByDefault" +
                ", merchantAccount=$merchantAccount, issuers=$issuers, installmentOptions=$installmentOptions" +
                ", paymentToken=$paymentToken, cardBrands=$cardBrands)"
    }
}
