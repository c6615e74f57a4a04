package app.payment.adyen;

import androidx.fragment.app.Fragment;

import app.payment.res.ViewIds;
import de.braberio.payments.ui.onlinebankingpl.AdyenOnlineBankingPLActivity;

/** The online banking PL payment screen, which shows its payment fragment. */
public final class OnlineBankingPLNavigator {
    public final AdyenOnlineBankingPLActivity activity;

    public OnlineBankingPLNavigator(final AdyenOnlineBankingPLActivity activity) {
        this.activity = activity;
    }

    /** Shows the fragment in the screen's container, in place of the one shown before. */
    public final void showFragment(final Fragment fragment, final String tag) {
        activity.getSupportFragmentManager().beginTransaction()
                .replace(ViewIds.aaobp_fragment_container, fragment, tag)
                .commit();
    }
}
