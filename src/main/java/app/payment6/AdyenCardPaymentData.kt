/*
 * A parcelable pair of a card payment method and optional installments, passable through Bundles
 * and Intents.
 */
package app.payment6

import android.os.Parcelable
import com.adyen.checkout.components.core.Installments
import com.adyen.checkout.components.core.paymentmethod.CardPaymentMethod
import kotlinx.parcelize.Parcelize

@Parcelize
data class AdyenCardPaymentData(
    val cardPaymentMethod: CardPaymentMethod,
    val installments: Installments?
) : Parcelable
