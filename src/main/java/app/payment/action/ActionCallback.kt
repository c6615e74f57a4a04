package app.payment.action

import app.core2.DispatchHandler
import com.adyen.checkout.components.core.ActionComponentData

/** The callbacks of a payment action screen: the action's result goes back, and errors go to a handler. */
interface ActionCallback {
    fun submitAction(mComponentData: ActionComponentData)

    fun attachListener(handler: DispatchHandler)
}
