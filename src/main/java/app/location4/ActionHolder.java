/*
 * Holds one LocationRequest2, set once in the constructor as the final field repository.
 */
package app.location4;

import app.stations.detail.LocationRequest2;

public final class ActionHolder {
    public final LocationRequest2 repository;

    public ActionHolder(LocationRequest2 repository) {
        this.repository = repository;
    }
}
