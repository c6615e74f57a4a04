/*
 * Keeps a fixed reference to one AutoCompleteStationActivity, set in the constructor.
 */
package app.stations;

import de.braberio.connections.ui.autocomplete.station.AutoCompleteStationActivity;

public final class StationActivityHolder {
    /**
     * The reference is strong, so the activity stays reachable as long as this holder does.
     */
    public final AutoCompleteStationActivity activity;

    public StationActivityHolder(AutoCompleteStationActivity autoCompleteStationActivity) {
        this.activity = autoCompleteStationActivity;
    }
}
