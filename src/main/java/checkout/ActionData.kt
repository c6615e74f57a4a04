package checkout

import app.core2.DispatchHandler
import app.delegate.DelegatingAdapter
import com.adyen.checkout.components.core.ActionComponentData

/**
 * The callbacks a payment screen's listener answers: its component's state checked on submit and
 * changed while the shopper types, the details of a finished action, a detached view and a
 * tracked choice.
 */
interface ActionData {
    fun validateState(state: CartExpiredEvent)

    fun onViewDetached(handler: DispatchHandler)

    fun onTrackingEvent(adapter: DelegatingAdapter)

    fun updateState(state: CartExpiredEvent)

    fun onActionData(data: ActionComponentData)
}
