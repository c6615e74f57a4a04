package app.payment.adyen;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.payment.res.ViewIds;
import de.braberio.payments.ui.payu.PayUCreditCardActivity;

/** The PayU credit card screen: shows the card form and the payment web page, and goes back. */
public final class PaymentNavigator {
    public final PayUCreditCardActivity activity;

    public PaymentNavigator(final PayUCreditCardActivity activity) {
        this.activity = activity;
    }

    /** With addToBackStack, back returns to the fragment shown before. */
    public final void showFragment(final Fragment fragment, final String tag, final boolean addToBackStack) {
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.replace(ViewIds.apcc_fragment_container, fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        transaction.commit();
    }

    /** Returns to the fragment shown before, or leaves the screen from the first one. */
    public final void back() {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
        } else {
            activity.finish();
        }
    }
}
