package app.wiring

import injection.ActivityInjector

/**
 * An injector whose target the callers don't name (ActivityInjectorFactory kind 15): the target
 * gets the fields every injected screen, sheet or receiver has.
 */
class FeatureInjector(
    val component: AppComponent,
    val kind: Int,
) : ActivityInjector {
    override fun injectMembers(instance: Any?) {
        component.injectMembers(instance)
    }
}
