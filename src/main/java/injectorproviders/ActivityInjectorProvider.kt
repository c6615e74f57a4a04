package injectorproviders

import androidx.lifecycle.ViewModelProvider
import app.payment4.PaymentSupport
import app.wiring.AppComponent
import checkout.payment.CreditCardInputFragment
import di.provider.Provider3
import injection.ActivityInjector
import javax.inject.Provider
import payment6.CreditCardFragmentLauncher
import payment7.PayFreeFragment

/**
 * The injector of the card payment screen's first fragment, the card input (app.wiring.MemberInjectorFactory
 * kind 0): [component] is the app component, [parent] the screen's component and [module] its module.
 * The card input gets the injected fragment's fields, the screen's navigator (the component's holder) and
 * the provider of its card component (a new one per get(), made for the fragment by the payments module).
 */
class ActivityInjectorProvider(
    @JvmField val component: AppComponent,
    @JvmField val parent: PaymentSupport,
    @JvmField val module: Any?,
    @JvmField val fragment: Any?,
) : ActivityInjector {
    override fun injectMembers(instance: Any?) {
        component.injectMembers(instance)
        when (instance) {
            is CreditCardInputFragment -> {
                instance.navigator = (parent.holder as Provider3).get() as CreditCardFragmentLauncher
                instance.cardComponent = Provider<Any> { component.injector.payments.cardComponent(instance) }
            }
            is PayFreeFragment ->
                instance.viewModelFactory3 = component.viewModelFactoryProvider.get() as ViewModelProvider.Factory
        }
    }
}
