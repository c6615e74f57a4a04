package callback

import change.ChangeCallback
import com.adyen.checkout.components.core.internal.PaymentComponentEvent

/**
 * Hands each value of one of a payment component's flows to [listener] as the event it stands for:
 * [kind] 6 the component's new state, 7 an error, 8 the shopper's submit of that state.
 */
class CallbackWrapper(@JvmField val kind: Int, @JvmField val listener: ChangeCallback) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        listener(
            when (kind) {
                6 -> PaymentComponentEvent.StateChanged(value)
                7 -> PaymentComponentEvent.Error<Any?>(value)
                8 -> PaymentComponentEvent.Submit(value)
                else -> throw IllegalStateException("CallbackWrapper has no event for kind $kind")
            },
        )
    }
}
