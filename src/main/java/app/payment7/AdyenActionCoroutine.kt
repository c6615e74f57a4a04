/*
 * Sends the Adyen action data with the stored PSP reference through takeAdyenAction and hands the
 * outcome to handleResult; pspReference must already be set.
 */
package app.payment7

import app.payment7.AdyenCreditCardViewModel as CheckoutViewModel
import com.adyen.checkout.components.core.ActionComponentData

internal suspend fun adyenActionCoroutine(vm: CheckoutViewModel, actionComponentData: ActionComponentData) {
    val result = vm.takeAdyenAction.execute(
        vm.pspReference!!,
        actionComponentData
    )

    vm.handleResult(result)
}
