package holders

import app.wiring.AppComponent
import de.braberio.orders.ui.departure.DepartureNotificationReceiver
import injection.ActivityInjector

/**
 * An injector of the app component.
 * - (component): the departure notification receiver's; its fields are the orders module's
 *   (app.injection.OrdersModule.inject).
 * - (kind, component, parent), kinds 19 and 20 (CompositeFactory): a fragment of the screen
 *   component [parent]. Which fragment can't be told from the callers, so it gets the fields every
 *   injected fragment has; kind 19 of the free payment screen's component (app.core.misc.SessionLifecycleClient
 *   kind 16) is the free payment's PayFreeFragment, which also gets its view model factory and the step
 *   that opens the booked order's confirmation.
 */
class SwitchingHolder(
    @JvmField val kind: Int,
    @JvmField val component: AppComponent,
    @JvmField val parent: Any?,
) : ActivityInjector {

    constructor(component: AppComponent) : this(-1, component, null)

    override fun injectMembers(instance: Any?) {
        when (kind) {
            -1 -> {
                val receiver = instance as DepartureNotificationReceiver
                component.injectMembers(receiver)
                component.injector.orders.inject(receiver)
            }
            else -> {
                component.injectMembers(instance)
                if (instance is payment7.PayFreeFragment) {
                    instance.viewModelFactory3 = component.viewModelFactoryProvider.get() as androidx.lifecycle.ViewModelProvider.Factory
                    instance.tracker = payment7.CheckoutUtils()
                }
            }
        }
    }
}
