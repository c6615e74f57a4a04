/*
 * Maps a payment method type to its QrCodeMethod entry, falling back to DEFAULT.
 */
package app.qrcode

internal object QrCodeMethodFinder {
    fun fromPaymentMethodType(paymentMethodType: String?) = QrCodeMethod.entries.find {
        it.paymentMethodType == paymentMethodType
    } ?: QrCodeMethod.DEFAULT
}
