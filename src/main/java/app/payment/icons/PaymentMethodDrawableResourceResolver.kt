package app.payment.icons

import app.payment.res.DrawableIds
import app.payment5.PaymentMethod3

/** The icon the payment lists and forms show for a payment method; 0 for the free payment, which has none. */
object PaymentMethodDrawableResourceResolver {
    @JvmStatic
    fun imageResourceFor(type: PaymentMethod3): Int =
        when (type) {
            PaymentMethod3.PAYPAL -> DrawableIds.ic_payment_paypal
            PaymentMethod3.ADYEN_CC, PaymentMethod3.PAYU_CC -> DrawableIds.ic_payment_cc
            PaymentMethod3.FREE -> 0
            PaymentMethod3.ADYEN_IDEAL -> DrawableIds.ic_payment_ideal
            PaymentMethod3.ADYEN_ONLINE_BANKING_PL -> DrawableIds.ic_payment_online_banking_pl
            // Sofort is Klarna's bank transfer.
            PaymentMethod3.ADYEN_SOFORT -> DrawableIds.ic_payment_klarna
            PaymentMethod3.GOOGLE_PAY -> DrawableIds.ic_payment_google_pay
            PaymentMethod3.SWISH -> DrawableIds.ic_payment_swish
            PaymentMethod3.ZENLERIO -> DrawableIds.ic_payment_zenlerio
            PaymentMethod3.PIX -> DrawableIds.ic_payment_pix
            PaymentMethod3.PAYSAFE -> DrawableIds.ic_payment_paysafe
            PaymentMethod3.SATISPAY -> DrawableIds.ic_payment_satispay
        }
}
