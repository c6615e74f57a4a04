/*
 * Turns the payment methods held in ConfigCache into PaymentMethod2 values and drops any method of
 * type UNSUPPORTED. Each kept method is copied field by field. Its type is looked up again by key
 * in PaymentMethod3, its issuers are rebuilt from id and name, and null card brand entries are
 * removed.
 */
package app.payment2

import app.config.ConfigCache
import app.payment.issuer.IssuerMapper
import app.payment.method.PaymentMethodType
import app.payment5.Issuer
import app.payment5.PaymentMethod2
import app.payment5.PaymentMethod3

class PaymentMethodMapper(
    val methodsProvider: ConfigCache,
    val issuerMapper: IssuerMapper,
    settings: PaymentSettings,
) {

    /**
     * Each call reads the cache again and returns a new mutable list, and an empty cache gives an
     * empty list.
     */
    fun getSupportedMethods(): ArrayList<PaymentMethod2> =
        methodsProvider.get()
            .filterTo(ArrayList()) {
                it.type != PaymentMethodType.UNSUPPORTED
            }
            .mapTo(ArrayList()) { localMethod ->
                PaymentMethod2(
                    type = PaymentMethod3.Companion.findByKey(localMethod.type.key),
                    psp = localMethod.psp,
                    method = localMethod.method,
                    title = localMethod.title,
                    disclaimer = localMethod.disclaimer,
                    savePaymentInfoAgreementHtml = localMethod.savePaymentInfoAgreementHtml,
                    savePaymentInfoAllowed = localMethod.savePaymentInfoAllowed,
                    savePaymentInfoCheckedByDefault = localMethod.savePaymentInfoCheckedByDefault,
                    merchantAccount = localMethod.merchantAccount,
                    issuers = localMethod.issuers?.mapTo(ArrayList()) {
                        // Only id and name are carried over, and a null issuer list stays null
                        // instead of becoming empty.
                        Issuer(it.id, it.name)
                    },
                    installmentOptions = localMethod.installmentOptions,
                    paymentToken = localMethod.paymentToken,
                    cardBrands = localMethod.cardBrands?.filterNotNull(),
                )
            }
}
