/*
 * Creates a seat-map survey dependency object from a SurveyEventTracker supplied by client, flags
 * held in module.value, and a Clock2 supplied by dependency, picking the assigned or unassigned
 * variant by the index fixed at construction.
 */
package app.di.factory;

import app.prefs.AssignedSeatMapFlags;
import app.prefs.UnassignedSeatMapFlags;

import app.storage.ServiceFactory;

import app.telneno.SurveyEventTracker;

public final class SingleProviderFactory implements di.provider.Factory {
    public final int index;
    public final ServiceFactory client;
    public final di.provider.ValueProvider module;
    public final di.provider.Provider2 dependency;

    public SingleProviderFactory(ServiceFactory client, di.provider.ValueProvider module,
            di.provider.Provider2 dependency, int index) {
        this.index = index;
        this.client = client;
        this.module = module;
        this.dependency = dependency;
    }

    /**
     * module is read as a stored value, while client and dependency are asked through get on each
     * call; every call returns a new object.
     */
    @Override
    public final Object get() {
        // Only 0 selects the assigned variant; any other index, such as 1 or -1, takes the
        // unassigned one.
        switch (index) {
            case 0: {
                SurveyEventTracker tracker = (SurveyEventTracker) this.client.get();
                // module.value must hold flags that match the chosen index, or the cast throws
                // ClassCastException.
                AssignedSeatMapFlags flags = (AssignedSeatMapFlags) this.module.value;
                app.time.Clock2 clock = (app.time.Clock2) this.dependency.get();
                return new AssignedSeatMapSurveyDependencies(tracker, flags, clock);
            }
            default: {
                SurveyEventTracker tracker = (SurveyEventTracker) this.client.get();
                UnassignedSeatMapFlags flags = (UnassignedSeatMapFlags) this.module.value;
                app.time.Clock2 clock = (app.time.Clock2) this.dependency.get();
                return new UnassignedSeatMapSurveyDependencies(tracker, flags, clock);
            }

        }
    }
}
