package com.google.android.gms.internal.measurement

import dagger.MembersInjector
import injection.ActivityInjector

/**
 * Holder shared by several roles; [a] selects the role and [b] and [c] hold what that role works
 * with. Built from two values (kind -1) it pairs a notification channel checker ([b]) with the
 * tracker ([c]) that MainActivity reports the channels' states to.
 */
class T1_2(
    @JvmField val a: Int,
    @JvmField val b: Any?,
    @JvmField val c: Any?
) : ActivityInjector {

    constructor(b: Any?, c: Any?) : this(-1, b, c)

    constructor(a: Int) : this(a, null, null)

    // The Adyen analytics role: the local store of info events waiting to be sent.
    private val infoEvents = ArrayList<Any?>()

    /** The oldest stored info events, at most [limit]. */
    @Synchronized
    fun t(limit: Int): List<Any?> = infoEvents.take(limit)

    /** Drops the events that were sent. */
    @Synchronized
    fun H(sent: List<*>) {
        infoEvents.removeAll(sent.toSet())
    }

    /** As the app's meta-data ([b], a Bundle): the string under [key], or [default] when there is none. */
    fun G(key: String, default: String): String = (b as? android.os.Bundle)?.getString(key) ?: default

    /** Stores an info event until it is sent. */
    @Synchronized
    fun K(event: Any?) {
        infoEvents.add(event)
    }

    /**
     * The injector role (kinds 23, 24 and 26: [b] the app component, [c] the screen component): a
     * fragment of the screen's component, the trip details sheet for 26. What each reads beyond the
     * fields every injected fragment has can't be told here, so the app component sets those.
     */
    @Suppress("UNCHECKED_CAST")
    override fun injectMembers(instance: Any?) {
        (b as MembersInjector<Any?>).injectMembers(instance)
        // The credit card screen's saved-card form (kind 23 of its component, app.payment4.PaymentSupport):
        // the analytics it tracks with and the screen's navigator that opens the pay step.
        if (instance is app.adyen.AdyenSavedCreditCardFragment) {
            instance.analytics = (b as app.wiring.AppComponent).analyticsProvider.get() as app.consent.flow2.ConsentRunner
            instance.router = ((c as app.payment4.PaymentSupport).holder as di.provider.Provider3).get() as payment6.CreditCardFragmentLauncher
        }
        // The trip details sheet of a search result (kind 26): its legs' carrier label factory and the analytics.
        if (instance is app.brand.details.TripDetailsFragment) {
            val component = b as app.wiring.AppComponent
            instance.brandsFactory = component.injector.tripDetails.brandsFactory
            instance.configProvider = component.analyticsProvider.get() as app.consent.flow2.ConsentRunner
            // Its child sheets (a brand's details) are injected by the results screen's injectors.
            instance.androidInjector = (c as app.injection.SearchResultsInjector).createRegistry()
        }
        // The order confirmation (kind 24 of the finish-payment screen's component, app.analytics3.ServiceHub).
        if (instance is app.orderflow.FinishPaymentFragment) {
            (b as app.wiring.AppComponent).injector.payments.inject(instance)
        }
    }
}
