package app.payment7

import androidx.annotation.StringRes

/** Where the card payment screen goes next, as [AdyenCreditCardViewModel.navigation] posts it. */
sealed class Navigation

/** The payment was refused. */
object RefusedNavigation : Navigation()

/** Shows the error text of [messageId]; the payment itself goes on. */
data class ShowErrorNavigation(@StringRes val messageId: Int) : Navigation()

/** The order is paid: opens the finish payment screen for it. */
data class FinishPaymentNavigation(
    val orderId: String,
    val downloadHash: String,
    val paymentMethod: String,
    val psp: String,
    val reservationToken: String,
) : Navigation()

/** What the screen runs for the payment, as [AdyenCreditCardViewModel.actions] posts it. */
sealed class Action

/** Runs the Adyen [action] (redirect, 3DS); its result comes back through handleAdyenAction. */
data class AdyenActionRequest(val action: com.adyen.checkout.components.core.action.Action) : Action()
