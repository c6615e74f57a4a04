package app.componentfactory

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.adyen.checkout.action.core.internal.ui.GenericActionDelegate
import com.adyen.checkout.components.core.CheckoutConfiguration
import com.adyen.checkout.components.core.OrderRequest
import com.adyen.checkout.components.core.PaymentMethod
import com.adyen.checkout.components.core.internal.PaymentObserverRepository
import com.adyen.checkout.googlepay.GooglePayComponent
import com.adyen.checkout.googlepay.internal.ui.GooglePayDelegate
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Makes a payment component (a ViewModel) for [paymentMethod] with the shared [configuration]; [kind]
 * picks the component. Kind 1: the Google Pay component, over its delegate (no state yet, its errors
 * and submits as they come) and the action delegate. [provider] is the component provider that asked.
 */
class ComponentFactory(
    @JvmField val configuration: CheckoutConfiguration,
    @JvmField val provider: Any?,
    @JvmField val application: Application,
    @JvmField val paymentMethod: PaymentMethod,
    @JvmField val order: OrderRequest?,
    @JvmField val kind: Int,
) : (SavedStateHandle) -> ViewModel {

    override fun invoke(savedStateHandle: SavedStateHandle): ViewModel = when (kind) {
        1 -> GooglePayComponent(
            GooglePayDelegate(
                PaymentObserverRepository(),
                MutableStateFlow<Any?>(null),
                MutableSharedFlow<Any?>(),
                MutableSharedFlow<Any?>(),
            ),
            GenericActionDelegate(),
        )
        else -> throw IllegalStateException("ComponentFactory has no component for kind $kind")
    }
}
