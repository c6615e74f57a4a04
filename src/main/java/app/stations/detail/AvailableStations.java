/*
 * StationsState variant carrying the list of stations to show; equal lists make equal states, and
 * hashing follows the list's own hash.
 */
package app.stations.detail;

import java.util.ArrayList;

public final class AvailableStations implements StationsState {
    /**
     * Kept by reference, not copied, so later changes to the passed list also change the equals,
     * hashCode and toString results.
     */
    public final ArrayList stations;

    public AvailableStations(ArrayList stations) {
        this.stations = stations;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AvailableStations)) {
            return false;
        }
        AvailableStations availableStations = (AvailableStations) obj;
        if (!this.stations.equals(availableStations.stations)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.stations.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        return atd.a.a_2.p(new StringBuilder("Available(stations="), this.stations, ")");
    }
}
