package app.wiring

import app.analytics3.ComponentHolder
import injection.ActivityInjector
import injection.Factory

/**
 * The injector factory of one fragment of a payment or real-time screen's component [holder]
 * (InjectorProvider): [kind] 1 its first fragment (the iDEAL, ZenleRio input, bank list or
 * real-time details one), 0 the second (the payment error, ZenleRio status or real-time map one).
 * What each fragment reads beyond the fields every injected fragment has can't be told from the
 * callers, so those are what it sets; the iDEAL form (adyen.AdyenIdealFragment) also gets what the
 * payments module injects it with.
 */
class ComponentHolderFactory(
    @JvmField val component: AppComponent,
    @JvmField val holder: ComponentHolder,
    @JvmField val kind: Int,
) : Factory {
    override fun create(instance: Any?): ActivityInjector = ActivityInjector { target ->
        component.injectMembers(target)
        if (target is adyen.AdyenIdealFragment) component.injector.payments.inject(target)
    }
}
