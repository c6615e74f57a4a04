/*
 * Bundles a LocationRequest2 with a StateHolder and an ActionHolder, and each of those also wraps
 * a LocationRequest2. All three fields are final.
 */
package app.location4;

import app.stations.detail.LocationRequest2;

public final class ScreenDependencies {
    public final ActionHolder actionHolder;
    public final LocationRequest2 source;
    public final StateHolder stateHolder;

    public ScreenDependencies(LocationRequest2 source, StateHolder stateHolder, ActionHolder actionHolder) {
        this.source = source;
        this.stateHolder = stateHolder;
        this.actionHolder = actionHolder;
    }
}
