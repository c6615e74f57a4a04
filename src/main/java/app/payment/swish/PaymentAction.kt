/*
 * Wraps the Adyen action from a PENDING response so it can travel as a LiveData event.
 */
package app.payment.swish

import com.adyen.checkout.components.core.action.Action

class PaymentAction(val action: Action)
