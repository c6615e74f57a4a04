package app.payment2

import app.config.ConfigCache
import app.payment.issuer.IssuerMapper
import app.payment.method.PaymentMethodType
import app.payment5.Issuer2
import app.payment5.PaymentMethod2
import app.payment5.PaymentMethod3

internal class PaymentMethodMapper(
    private val methodsProvider: ConfigCache,
    private val issuerMapper: IssuerMapper,
    settings: PaymentSettings,
) {

    /**
     * Builds a new list on every call. Methods of type UNSUPPORTED are dropped before mapping, so
     * findByKey only receives keys of supported types.
     */
    fun getSupportedMethods(): ArrayList<PaymentMethod2> =
        methodsProvider.get()
            .filterTo(ArrayList()) {
                it.paymentType != PaymentMethodType.UNSUPPORTED
            }
            .mapTo(ArrayList()) { localMethod ->
                PaymentMethod2(
                    type = PaymentMethod3.findByKey(localMethod.paymentType.key),
                    psp = localMethod.psp,
                    method = localMethod.method,
                    title = localMethod.title,
                    disclaimer = localMethod.disclaimer,
                    paymentInfoAgreement = localMethod.savePaymentInfoAgreementHtml,
                    allowSavePaymentInfo = localMethod.savePaymentInfoAllowed,
                    checkSavePaymentInfoByDefault = localMethod.savePaymentInfoCheckedByDefault,
                    merchantAccount = localMethod.merchantAccount,
                    issuers = localMethod.issuers?.map {
                        // Methods without issuers keep a null list rather than an empty one.
                        Issuer2(it.issuerId, it.issuerName)
                    },
                    installmentOptions = localMethod.installmentOptions,
                    paymentToken = localMethod.paymentToken,
                    cardBrands = localMethod.cardBrands,
                )
            }
}
