package injectorproviders

import androidx.lifecycle.ViewModelProvider
import app.payment4.PaymentSupport
import app.wiring.AppComponent
import injection.ActivityInjector
import payment7.PayFreeFragment

/**
 * The injector of the card payment screen's first fragment (app.wiring.MemberInjectorFactory kind
 * 0): [component] is the app component, [parent] the screen's component and [module] its module.
 * The fragment gets the injected fragment's fields and its view model factory; its tracker is not
 * set here yet.
 */
class ActivityInjectorProvider(
    @JvmField val component: AppComponent,
    @JvmField val parent: PaymentSupport,
    @JvmField val module: Any?,
    @JvmField val fragment: PayFreeFragment,
) : ActivityInjector {
    override fun injectMembers(instance: Any?) {
        val target = instance as PayFreeFragment
        component.injectMembers(target)
        target.viewModelFactory3 = component.viewModelFactoryProvider.get() as ViewModelProvider.Factory
    }
}
