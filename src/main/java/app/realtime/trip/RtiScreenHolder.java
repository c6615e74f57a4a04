/*
 * Keeps a fixed reference to one RtiActivity, set at construction and never replaced.
 */
package app.realtime.trip;

import de.braberio.connections.ui.rti.RtiActivity;

public final class RtiScreenHolder {
    public final RtiActivity activity;

    public RtiScreenHolder(RtiActivity rtiActivity) {
        this.activity = rtiActivity;
    }


}
