package sofortnavigation;

import de.braberio.payments.ui.sofort.AdyenSofortActivity;

/** The Sofort payment screen, handed to the code that adds its payment fragment. */
public final class AdyenSofortActivityHolder {

    public final AdyenSofortActivity activity;

    public AdyenSofortActivityHolder(final AdyenSofortActivity activity) {
        this.activity = activity;
    }
}
