/*
 * Event that carries a station list, with equality and hash code taken from that list.
 */
package app.stations;

import java.util.List;

public final class StationListUpdate extends StationEvent {
    /**
     * Typed as Object though the constructor takes a List; equals and hashCode call into it, so it
     * must not be null.
     */
    public final Object stations;

    public StationListUpdate(List list) {
        this.stations = list;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StationListUpdate)) {
            return false;
        }
        return this.stations.equals(((StationListUpdate) obj).stations);
    }

    public final int hashCode() {
        return this.stations.hashCode();
    }

    public final String toString() {
        return "StationListUpdate(stations=" + this.stations + ")";
    }
}
