/*
 * Chooses, by the id fixed at construction, which PaymentFragmentInjector variant create returns,
 * passing the stored component and ComponentHolder to both.
 */
package app.wiring;

import app.analytics3.ComponentHolder;
import injection.ActivityInjector;
import injection.Factory;
import payment.PaymentModule;
import app.ui.state.Registry;
import app.payment.adyen2.WebComponentPaymentFragment;

public final class ProviderFactory implements Factory {

    // Selects which injector this shared factory creates.
    public final int caseId;
    public final AppComponent component;
    public final ComponentHolder dependency;

    public ProviderFactory(AppComponent appComponent, ComponentHolder componentHolder, int i) {
        this.caseId = i;
        this.component = appComponent;
        this.dependency = componentHolder;
    }

    @Override
    public final ActivityInjector create(Object obj) {
        int i = this.caseId;
        AppComponent appComponent = this.component;
        ComponentHolder componentHolder = this.dependency;
        switch (i) {
            case 0:
                // Only id 0 uses obj; it must be a WebComponentPaymentFragment and is bound
                // together with a new Registry.
                WebComponentPaymentFragment webComponentPaymentFragment = (WebComponentPaymentFragment) obj;
                Registry registry = new Registry(28, (byte) 0);
                return new PaymentFragmentInjector(appComponent, componentHolder, registry, webComponentPaymentFragment);
            default:
                // Every other id ignores obj entirely, and the fragment reaches that injector only
                // later, through injectMembers.
                PaymentModule paymentModule = new PaymentModule(3);
                return new PaymentFragmentInjector(appComponent, componentHolder, paymentModule);
        }
    }
}
