package app.core.misc

import injection.ActivityInjector

/**
 * One class for several roles; kind picks the role.
 *
 * - 8: the changes produced for a compose view together with the batch they came from
 *   (primary = changes, secondary = batch).
 * - 20, 21, 23: an injector built from the app component (primary) and its activity-side part
 *   (secondary). What it injects can't be told from the callers; injectMembers does nothing, but for
 *   kind 21 of the PayPal screen's component (app.analytics3.ServiceHub): its PayPalPaymentFragment gets
 *   the fields every injected fragment has; kind 20 injects the luggage editor's fragment and kind 23
 *   the seat reservation trips list's.
 * The other callers only hold a TaggedHolder2 or read primary and secondary.
 */
class TaggedHolder2(
    @JvmField val kind: Int,
    @JvmField val primary: Any?,
    @JvmField val secondary: Any?,
) : ActivityInjector {

    /** What the injector sets on its target can't be told from the callers: nothing is set. */
    override fun injectMembers(instance: Any?) {
        if (instance is app.paypal.checkout.PayPalPaymentFragment) {
            (primary as app.wiring.AppComponent).injectMembers(instance)
        }
        // Kind 23 of the seat reservation trips screen (SessionLifecycleClient's SeatTripsListFragment
        // entry): its SeatReservationFragment gets the fields every injected fragment has and the
        // activity's trips navigator (the activity-side part's extra provider).
        if (kind == 23 && instance is app.trip3.SeatReservationFragment) {
            (primary as app.wiring.AppComponent).injectMembers(instance)
            instance.navigator = ((secondary as SessionLifecycleClient).extra as javax.inject.Provider<*>).get() as tripsnavigation.TripsNavigator
        }
        // Kind 20 of the luggage editor (SessionLifecycleClient's EditLuggageFragment entry): its
        // fragment gets the fields every injected fragment has and the editor's host holder (the
        // activity-side part's extra provider).
        if (kind == 20 && instance is app.luggage.EditLuggageFragment) {
            (primary as app.wiring.AppComponent).injectMembers(instance)
            instance.luggageDependencies = ((secondary as SessionLifecycleClient).extra as javax.inject.Provider<*>).get() as ui.luggage.host.LuggageEditHolder
        }
    }
}
