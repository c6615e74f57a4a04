/*
 * Swaps fragments inside the given activity's container view: showFragment replaces whatever is in
 * that container with the new fragment under a tag. When addToBackStack is true the transaction is
 * recorded under that tag, so back navigation restores the previous fragment.
 */
package payment6;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import de.braberio.payments.R;
import de.braberio.payments.ui.creditcard.AdyenCreditCardActivity;

import app.injection3.InjectedFragment;

public final class CreditCardFragmentLauncher {
    public final AdyenCreditCardActivity activity;

    public CreditCardFragmentLauncher(AdyenCreditCardActivity activity) {
        this.activity = activity;
    }

    public final void showFragment(InjectedFragment fragment, String tag, boolean addToBackStack) {
        FragmentManager fragmentManager = this.activity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        transaction.replace(R.id.aacc_fragment_container, fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }

        // commit schedules the transaction instead of running it at once.
        transaction.commit();
    }
}
