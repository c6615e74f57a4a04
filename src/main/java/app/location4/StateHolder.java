/*
 * Holds one LocationRequest2, set once in the constructor as the final field source.
 */
package app.location4;

import app.stations.detail.LocationRequest2;

public final class StateHolder {
    public final LocationRequest2 source;

    public StateHolder(LocationRequest2 source) {
        this.source = source;
    }
}
