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

    /**
     * Leaves the Satispay screen for the payment method selection that opened it.
     */
    public void navigateBackToSelection() {
        activity.finish();
    }

    /**
     * Closes the Satispay screen once the payment flow is over.
     */
    public void finishActivity() {
        activity.finish();
    }
}
