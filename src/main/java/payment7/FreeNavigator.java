package payment7;

import androidx.fragment.app.Fragment;

import app.payment.res.ViewIds;
import de.braberio.payments.ui.free.PayFreeActivity;

/** The free payment screen, which shows its payment fragment. */
public final class FreeNavigator {
    public final PayFreeActivity activity;

    public FreeNavigator(final PayFreeActivity activity) {
        this.activity = activity;
    }

    /** Shows the fragment in the screen's container, in place of the one shown before. */
    public final void showFragment(final Fragment fragment, final String tag) {
        activity.getSupportFragmentManager().beginTransaction()
                .replace(ViewIds.apf_fragment_container, fragment, tag)
                .commit();
    }
}
