/*
 * Creates the injector for one of two trip screens by kind. A FilterController gets a
 * MultiRoleHolder with number 25, and for any other kind a TripTimetableFragment gets a
 * TaggedDelegate with number 23; both receive the shared component and the ComponentHolder passed
 * in.
 */
package app.wiring;

import injection.ActivityInjector;
import injection.Factory;
import app.analytics3.ComponentHolder;
import app.dispatch5.TaggedDelegate;
import app.realtime.trip.FilterController;
import app.di9.TripTimetableFragment;
import app.services.MultiRoleHolder;

public final class ServiceFactory implements Factory {
    public final AppComponent component;
    public final ComponentHolder module;
    public final int kind;

    public ServiceFactory(AppComponent appComponent, ComponentHolder requestQueueHolder, int i) {
        this.kind = i;
        this.component = appComponent;
        this.module = requestQueueHolder;
    }

    @Override // injection.Factory
    public final ActivityInjector create(Object obj) {
        // The argument must match the type the kind expects, or the cast throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                FilterController injectTarget = (FilterController) obj;
                return new MultiRoleHolder(25, this.component, this.module);
            default:
                TripTimetableFragment injectTarget2 = (TripTimetableFragment) obj;
                return new TaggedDelegate(23, this.component, this.module);
        }
    }
}
