package app.payments.satispay;

import de.braberio.payments.ui.satispay.SatispayActivity;

/**
 * Keeps a reference to the activity passed in; nothing here releases it.
 */
public final class SatispayActivityHolder {
    public final SatispayActivity activity;

    public SatispayActivityHolder(SatispayActivity satispayActivity) {
        this.activity = satispayActivity;
    }
}
