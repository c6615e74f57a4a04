package app.wiring;

import di.injection.Injector;
import di.injection.InjectorFactory;
import app.analytics3.ComponentHolder;
import app.dispatch5.TaggedDelegate;
import app.realtime.trip.FilterController;
import app.di9.TripTimetableFragment;
import app.services.MultiRoleHolder;

/**
 * Kind 0 builds for the filter controller; any other kind builds for the trip timetable fragment.
 */
public final class ServiceFactory implements InjectorFactory {
    public final AppComponent component;
    public final ComponentHolder module;
    public final int kind;

    public ServiceFactory(AppComponent appComponent, ComponentHolder requestQueueHolder, int i) {
        this.kind = i;
        this.component = appComponent;
        this.module = requestQueueHolder;
    }

    @Override // di.injection.InjectorFactory
    public final Injector create(Object obj) {
        switch (this.kind) {
            case 0:
                FilterController injectTarget = (FilterController) obj;
                // The same module is handed to the injector, so child injectors share the holder
                // that made this factory.
                return new MultiRoleHolder(25, this.component, this.module);
            default:
                TripTimetableFragment injectTarget2 = (TripTimetableFragment) obj;
                return new TaggedDelegate(23, this.component, this.module);
        }
    }
}
