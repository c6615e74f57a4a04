/*
 * Builds the injector for one of two payment fragments, chosen by the kind fixed at construction,
 * giving each injector the shared app component, the holder passed in here, a newly made helper
 * object and the target itself.
 */
package app.wiring;

import injection.ActivityInjector;
import injection.Factory;
import app.analytics3.ComponentHolder;
import app.support2.ThreadLocalHolder;
import app.ui.state.Registry;
import app.checkout.adapters.FeatureHandler;
import app.payment.adyen2.WebComponentPaymentFragment;
import adyen.AdyenIdealFragment;
import app.yc.FlexboxHelper;

public final class ActivityPresenterFactory implements Factory {
    public final AppComponent component;
    public final ComponentHolder module;
    public final int kind;

    public ActivityPresenterFactory(AppComponent appComponent, ComponentHolder requestQueueHolder, int i) {
        this.kind = i;
        this.component = appComponent;
        this.module = requestQueueHolder;
    }

    @Override // injection.Factory
    public final ActivityInjector create(Object obj) {
        // Kind 0 expects a WebComponentPaymentFragment and any other kind expects an
        // AdyenIdealFragment; a mismatched argument makes the cast throw ClassCastException.
        switch (this.kind) {
            case 0:
                WebComponentPaymentFragment injectTarget = (WebComponentPaymentFragment) obj;
                // A new Registry is made on every call, so no two injectors from this factory
                // share one.
                return new ThreadLocalHolder(this.component, this.module, new Registry(28, (byte) 0), injectTarget);
            default:
                AdyenIdealFragment injectTarget2 = (AdyenIdealFragment) obj;
                return new FlexboxHelper(this.component, this.module, new FeatureHandler(20), injectTarget2);
        }
    }
}
