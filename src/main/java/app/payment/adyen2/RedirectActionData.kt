/*
 * Wraps the Adyen action a shopper must be redirected to.
 */
package app.payment.adyen2

import com.adyen.checkout.components.core.action.Action

class RedirectActionData(val action: Action)
