package app.wiring

import app.analytics3.ComponentHolder
import app.consent.flow2.ConsentRunner
import app.dispatch7.MultiplexHandler
import app.payment4.PaymentSupport
import app.realtime.trip.FilterController
import injection.ActivityInjector
import injection.Factory

/**
 * The injector factory of one fragment of a payment or real-time screen's component [holder]
 * (InjectorProvider): [kind] 1 its first fragment (the iDEAL, ZenleRio input, bank list or
 * real-time details one), 0 the second (the payment error, ZenleRio status or real-time map one).
 * What each fragment reads beyond the fields every injected fragment has can't be told from the
 * callers, so those are what it sets; the real-time map (FilterController) also gets the status bar
 * height, its location permission launcher and the analytics, built as the stations tab's are; the
 * iDEAL form (adyen.AdyenIdealFragment) and the ZenleRio (MB WAY) input and pay step get what the
 * payments module injects them with.
 */
class ComponentHolderFactory(
    @JvmField val component: AppComponent,
    @JvmField val holder: ComponentHolder,
    @JvmField val kind: Int,
) : Factory {
    override fun create(instance: Any?): ActivityInjector = ActivityInjector { target ->
        component.injectMembers(target)
        if (target is FilterController) {
            val analytics = component.consentRunnerProvider.get() as ConsentRunner
            target.getStatusBarHeight = MultiplexHandler(component.application().resources)
            target.handleLocationPermission = PaymentSupport(AppComponent.preferences(component), analytics)
            target.flixAnalytics = analytics
        }
        // The trip timetable (the real-time details sheet) tracks through the app's analytics.
        if (target is app.di9.TripTimetableFragment) target.analytics = component.consentRunnerProvider.get() as ConsentRunner
        if (target is adyen.AdyenIdealFragment) component.injector.payments.inject(target)
        if (target is app.zenlerio.ZenleRioInputFragment) component.injector.payments.inject(target)
        if (target is app.adyen.zenlerio.ZenleRioPayReservationFragment) component.injector.payments.inject(target)
    }
}
