/*
 * Builds the injector for one of two payment fragments, chosen by the id fixed at construction.
 * Each call passes the stored ComponentHolder as parent, together with an adapter newly made on
 * that call. FactoryProvider creates this class only with id 0 or 1.
 */
package app.wiring;

import app.checkout.adapters.CheckoutAdapter;
import adapters.ReceiptAdapter;
import com.google.firebase.messaging.y_2;
import app.analytics3.ComponentHolder;
import injection.ActivityInjector;
import injection.Factory;
import injectorproviders.ActivityInjectorProvider;
import app.adyen.zenlerio.ZenleRioPayReservationFragment;
import yard.YardPaymentFragment;

public final class DependencyInjectorFactory implements Factory {

    // Selects which injector this shared factory creates.
    public final int caseId;
    public final AppComponent component;
    /**
     * Shared parent handed to every injector this factory creates.
     */
    public final ComponentHolder dependency;

    public DependencyInjectorFactory(AppComponent appComponent, ComponentHolder componentHolder, int i) {
        this.caseId = i;
        this.component = appComponent;
        this.dependency = componentHolder;
    }

    /**
     * Both branches cast obj, so null or the wrong fragment type fails here. Case 0 needs a
     * YardPaymentFragment, and every other id needs an ZenleRioPayReservationFragment.
     */
    @Override
    public final ActivityInjector create(Object obj) {
        int i = this.caseId;
        AppComponent appComponent = this.component;
        ComponentHolder componentHolder = this.dependency;
        switch (i) {
            case 0:
                YardPaymentFragment yardPaymentFragment = (YardPaymentFragment) obj;
                // A new adapter on each call, so two injectors built by one factory do not share
                // it.
                CheckoutAdapter checkoutAdapter = new CheckoutAdapter(23);
                return new ActivityInjectorProvider(appComponent, componentHolder, checkoutAdapter, yardPaymentFragment);
            default:
                ZenleRioPayReservationFragment zenleRioPayReservationFragment = (ZenleRioPayReservationFragment) obj;
                ReceiptAdapter receiptAdapter = new ReceiptAdapter(23);
                return new y_2(appComponent, componentHolder, receiptAdapter, zenleRioPayReservationFragment);
        }
    }
}
