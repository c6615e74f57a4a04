package adyen;

import androidx.fragment.app.Fragment;

import app.payment.res.ViewIds;
import de.braberio.payments.ui.ideal.AdyenIdealActivity;

/** The iDEAL payment screen: shows its fragment and leaves it. */
public final class IdealNavigator {
    public final AdyenIdealActivity activity;

    public IdealNavigator(final AdyenIdealActivity activity) {
        this.activity = activity;
    }

    /** Shows the fragment in the screen's container, in place of the one shown before. */
    public final void showFragment(final Fragment fragment, final String tag) {
        activity.getSupportFragmentManager().beginTransaction()
                .replace(ViewIds.aai_fragment_container, fragment, tag)
                .commit();
    }

    /** Leaves the iDEAL screen. */
    public final void goBack() {
        activity.finish();
    }
}
