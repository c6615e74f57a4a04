package app.mapper

import app.payment5.Payment
import app.payment5.PaymentMethod2
import app.payment5.PaymentMethod3

/**
 * Maps a remote payment to the picker's PaymentMethod2 under the given type, psp and method.
 * installmentOptions are kept only when installmentsAllowed is true.
 */
fun Payment.toResultModel(
    type: PaymentMethod3,
    psp: String,
    method: String,
    installmentsAllowed: Boolean,
) = PaymentMethod2(
    type,
    psp,
    method,
    title,
    disclaimerHtml,
    savePaymentInfoAgreementHtml,
    savePaymentInfoAllowed,
    savePaymentInfoCheckedByDefault,
    merchantAccount,
    issuers,
    if (installmentsAllowed) installmentOptions else null,
    paymentToken,
    cardBrands,
)
