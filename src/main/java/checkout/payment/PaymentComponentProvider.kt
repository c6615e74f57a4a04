/*
 * Creates one of three Adyen payment components, chosen by a fixed index given at construction. An
 * index of 0 gives a card component for the credit card fragment, 1 gives an iDEAL component for
 * its fragment, and any other value gives an MB WAY component. Each branch casts the fragment
 * value and the provided payment method and configuration to the types its component needs, so the
 * providers must match the index. The component is built through the class's PROVIDER with the
 * fragment, a wrapper object around it, and two null arguments.
 */
package checkout.payment

import adyen.AdyenIdealFragment
import adyen.ideal.IdealComponent
import adyen.ideal.IdealConfiguration
import adyen.mbway.MbWayComponent
import adyen.mbway.MbWayConfiguration
import app.delegate.DelegatingAdapter
import app.zenlerio.ZenleRioInputFragment
import app.parcel3.CardComponentViewModel
import app.parcel3.CardComponentConfig
import app.postbooking.FragmentDispatcher
import app.shared.SharedViewModel
import com.adyen.checkout.components.core.PaymentMethod
import inject.DependencyProvider
import di.provider.Factory
import di.provider.Provider3
import di.provider.ValueProvider

class PaymentComponentProvider(
    module: Any?,
    val fragmentProvider: ValueProvider,
    val paymentMethodProvider: DependencyProvider,
    val configurationProvider: Provider3,
    val index: Int
) : Factory<Any> {
    override fun get(): Any {
        // Example: index 2 fails both checks and reaches the MB WAY branch; if a provider gives a
        // type that does not match, the cast throws ClassCastException.
        if (index != 0) {
            if (index != 1) {
                val fragment = fragmentProvider.value as ZenleRioInputFragment
                val paymentMethod = paymentMethodProvider.get() as PaymentMethod
                val configuration = configurationProvider.get() as MbWayConfiguration
                return MbWayComponent.PROVIDER.get(
                    fragment,
                    paymentMethod,
                    configuration,
                    SharedViewModel(12, fragment),
                    null,
                    null
                )
            }
            val fragment = fragmentProvider.value as AdyenIdealFragment
            val paymentMethod = paymentMethodProvider.get() as PaymentMethod
            val configuration = configurationProvider.get() as IdealConfiguration
            return IdealComponent.PROVIDER.get(
                fragment,
                paymentMethod,
                configuration,
                FragmentDispatcher(11, fragment),
                null,
                null
            )
        }
        val fragment = fragmentProvider.value as CreditCardInputFragment
        val paymentMethod = paymentMethodProvider.get() as PaymentMethod
        val configuration = configurationProvider.get() as CardComponentConfig
        return CardComponentViewModel.PROVIDER.get(
            fragment,
            paymentMethod,
            configuration,
            DelegatingAdapter(28, fragment),
            null,
            null
        )
    }
}
