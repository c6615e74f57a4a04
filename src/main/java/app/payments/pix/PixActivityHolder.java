/*
 * Holds one payment activity reference, set at construction and never reassigned.
 */
package app.payments.pix;

import de.braberio.payments.ui.pix.AdyenPixActivity;

public final class PixActivityHolder {

    public final AdyenPixActivity activity;

    public PixActivityHolder(final AdyenPixActivity activity) {
        this.activity = activity;
    }
}
