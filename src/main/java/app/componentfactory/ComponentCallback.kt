package app.componentfactory

import com.adyen.checkout.components.core.ComponentError
import com.adyen.checkout.core.exception.CheckoutException
import com.adyen.checkout.components.core.internal.PaymentComponentEvent
import com.adyen.checkout.components.core.ComponentCallback as AdyenCallback

/**
 * Hands a payment component's events to the screen's callback; [kind] picks the component.
 * Kind 10: the Google Pay component ([component]): a new state goes to onStateChanged, a submit to
 * onSubmit, an error to onError.
 */
class ComponentCallback(
    @JvmField val kind: Int,
    @JvmField val component: Any?,
    @JvmField val callback: AdyenCallback<*>,
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(event: Any?): Any? {
        val target = callback as AdyenCallback<Any?>
        when (event) {
            is PaymentComponentEvent.StateChanged<*> -> target.onStateChanged(event.state)
            is PaymentComponentEvent.Submit<*> -> target.onSubmit(event.state)
            is PaymentComponentEvent.Error<*> -> target.onError(ComponentError(event.error as CheckoutException))
            else -> throw IllegalStateException("ComponentCallback kind $kind has no handler for $event")
        }
        return Unit
    }
}
