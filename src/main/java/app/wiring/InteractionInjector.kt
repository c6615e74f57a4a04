package app.wiring

import app.consent.flow2.ConsentRunner
import de.braberio.orders.ui.geofencing.ArrivalNotificationInteractionReceiver
import injection.ActivityInjector

/**
 * [kind] 0 injects the receiver of the arrival notification's actions (its injector and the
 * analytics it reports the action to). Any other kind serves a target the callers don't name: it
 * gets the fields every injected screen, sheet or receiver has.
 */
class InteractionInjector(
    val component: AppComponent,
    val kind: Int,
) : ActivityInjector {
    override fun injectMembers(instance: Any?) {
        when (kind) {
            0 -> {
                val receiver = instance as ArrivalNotificationInteractionReceiver
                component.injectMembers(receiver)
                receiver.analytics = component.analyticsProvider.get() as ConsentRunner
            }
            else -> component.injectMembers(instance)
        }
    }
}
