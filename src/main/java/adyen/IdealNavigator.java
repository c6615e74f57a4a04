package adyen;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.payment.adyen.PaymentMethodDetailsSuccess;
import app.payment.adyen2.WebComponentPaymentFragment;
import app.payment.res.ViewIds;
import app.payment5.PaymentMethod3;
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

    /**
     * The iDEAL form's result: payment details open the web component that pays the reservation
     * with them, under the tag the screen hands the redirect back to. Other results leave the form.
     */
    public final void onResultAvailable(final Object result) {
        if (result instanceof PaymentMethodDetailsSuccess) {
            WebComponentPaymentFragment fragment = new WebComponentPaymentFragment();
            Bundle arguments = new Bundle();
            arguments.putSerializable("web_component_payment_type", PaymentMethod3.ADYEN_IDEAL);
            arguments.putString("web_component_return_url", "examplecheckout://payments.example/ideal");
            arguments.putParcelable("web_component_payment_method",
                    ((PaymentMethodDetailsSuccess) result).getPaymentMethodDetails());
            fragment.setArguments(arguments);
            showFragment(fragment, "AdyenWebComponentPayReservationFragment");
        } else {
            goBack();
        }
    }
}
