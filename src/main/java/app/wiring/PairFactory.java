/*
 * Creates the injector for one of two PayU fragments, picked by kind. Kind 0 gives a
 * TaggedDelegate with number 21, and every other kind gives a T1_2 with number 25; both get the
 * shared component and helper.
 */
package app.wiring;

import com.google.android.gms.internal.measurement.T1_2;
import injection.ActivityInjector;
import injection.Factory;
import app.dispatch5.TaggedDelegate;
import app.yc.FlexboxHelper;
import app.payment.payu.PayUCreditCardPayReservationFragment;
import app.payment.payu.PayUPaymentWebViewFragment;

public final class PairFactory implements Factory {
    public final AppComponent component;
    public final int kind;
    public final FlexboxHelper module;

    public PairFactory(AppComponent appComponent, FlexboxHelper requestRunner, int i) {
        this.kind = i;
        this.component = appComponent;
        this.module = requestRunner;
    }

    @Override // injection.Factory
    public final ActivityInjector create(Object obj) {
        // The argument must be a PayUCreditCardPayReservationFragment for kind 0 and a
        // PayUPaymentWebViewFragment otherwise, or the cast throws ClassCastException.
        switch (this.kind) {
            case 0:
                PayUCreditCardPayReservationFragment injectTarget = (PayUCreditCardPayReservationFragment) obj;
                return new TaggedDelegate(21, this.component, this.module);
            default:
                PayUPaymentWebViewFragment injectTarget2 = (PayUPaymentWebViewFragment) obj;
                return new T1_2(25, this.component, this.module);
        }
    }
}
