/*
 * Holds one PassengerActivity reference in a public final field set only by the constructor.
 */
package app.adapters;

import de.braberio.checkout.ui.passenger.input.PassengerActivity;

public final class ActivityHolder {
    public final PassengerActivity activity;

    public ActivityHolder(PassengerActivity activity) {
        this.activity = activity;
    }
}
