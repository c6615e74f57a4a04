package zenlerio;

import androidx.fragment.app.Fragment;

import app.payment.res.ViewIds;
import de.braberio.payments.ui.zenlerio.AdyenZenleRioActivity;

/** The ZenleRio payment screen: shows its input and payment fragments and ends the flow. */
public final class ZenleRioNavigator {
    public final AdyenZenleRioActivity activity;

    public ZenleRioNavigator(final AdyenZenleRioActivity activity) {
        this.activity = activity;
    }

    /** Shows the fragment in the screen's container, in place of the one shown before. */
    public final void showFragment(final Fragment fragment, final String tag) {
        activity.getSupportFragmentManager().beginTransaction()
                .replace(ViewIds.aam_fragment_container, fragment, tag)
                .commit();
    }

    /** Ends the payment flow: closes the screen. */
    public final void finishAdyenPayFlow() {
        activity.finish();
    }
}
