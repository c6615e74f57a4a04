/*
 * Holds one StationDetailActivity, fixed at construction and exposed through a public final field.
 */
package app.stations.detail;

import de.braberio.connections.ui.stations.StationDetailActivity;

public final class StationDetailHost {
    public final StationDetailActivity activity;

    public StationDetailHost(StationDetailActivity activity) {
        this.activity = activity;
    }
}
