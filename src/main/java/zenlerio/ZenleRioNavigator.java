package zenlerio;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.dialog.ActionDialog;
import app.payment.res.ViewIds;
import de.braberio.payments.R;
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

    /**
     * Asks whether to cancel the payment; confirming ends the payment flow, declining keeps the
     * screen. The answer comes back under requestKey.
     */
    public final void openCancelPaymentDialog(final String requestKey) {
        final FragmentManager fragmentManager = activity.getSupportFragmentManager();
        fragmentManager.setFragmentResultListener(requestKey, activity, (key, result) -> {
            @SuppressWarnings("deprecation")
            final Object answer = result.getSerializable(ActionDialog.RESULT);
            if (answer == ActionDialog.Result.PRIMARY_BUTTON_SELECTED) {
                finishAdyenPayFlow();
            }
        });
        ActionDialog.newInstance(
                requestKey,
                activity.getString(R.string.payment_cancel_dialog_title),
                activity.getString(R.string.yes_button),
                activity.getString(R.string.no_button)
        ).show(fragmentManager, requestKey);
    }
}
