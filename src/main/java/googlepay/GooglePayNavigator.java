package googlepay;

import androidx.fragment.app.Fragment;

import app.payment.res.ViewIds;
import de.braberio.payments.ui.googlepay.AdyenGooglePayActivity;

/** The Google Pay payment screen: shows its fragment and closes it when the payment is over. */
public final class GooglePayNavigator {
    public final AdyenGooglePayActivity activity;

    public GooglePayNavigator(final AdyenGooglePayActivity activity) {
        this.activity = activity;
    }

    /** Shows the fragment in the screen's container, in place of the one shown before. */
    public final void showFragment(final Fragment fragment, final String tag) {
        activity.getSupportFragmentManager().beginTransaction()
                .replace(ViewIds.agp_fragment_container, fragment, tag)
                .commit();
    }

    /** Closes the Google Pay screen once the payment is over. */
    public final void finish() {
        activity.finish();
    }
}
