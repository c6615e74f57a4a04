/*
 * Produces one of three survey objects, selected by the index fixed at construction, each built
 * from a SurveyEventTracker supplied by client and a Clock2 supplied by dependency.
 */
package app.di.factory;

import app.storage.ServiceFactory;

import app.telneno.SurveyEventTracker;

public final class RepositoryFactory implements di.provider.Factory {
    public final int index;
    public final ServiceFactory client;
    public final di.provider.Provider2 dependency;

    public RepositoryFactory(ServiceFactory client, di.provider.Provider2 dependency, int index) {
        this.index = index;
        this.client = client;
        this.dependency = dependency;
    }

    /**
     * Each call queries both providers again and returns a new object; the casts throw
     * ClassCastException if a provider hands back another type.
     */
    @Override
    public final Object get() {
        // Index 0 gives ClockedSurveyDependencies and 1 gives SurveyLaunchDependencies; any other
        // value, such as 2 or -1, gives ClockedSurveyLauncher.
        switch (this.index) {
            case 0: {
                SurveyEventTracker tracker = (SurveyEventTracker) this.client.get();
                app.time.Clock2 clock = (app.time.Clock2) this.dependency.get();
                return new ClockedSurveyDependencies(tracker, clock);
            }
            case 1: {
                SurveyEventTracker tracker = (SurveyEventTracker) this.client.get();
                app.time.Clock2 clock = (app.time.Clock2) this.dependency.get();
                return new SurveyLaunchDependencies(tracker, clock);
            }
            default: {
                SurveyEventTracker tracker = (SurveyEventTracker) this.client.get();
                app.time.Clock2 clock = (app.time.Clock2) this.dependency.get();
                return new ClockedSurveyLauncher(tracker, clock);
            }
        }
    }
}
