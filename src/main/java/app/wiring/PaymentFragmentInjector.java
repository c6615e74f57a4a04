/*
 * Injects dependencies into one of two payment fragments; which constructor ran fixes the variant,
 * and injectMembers branches on it. Each constructor reads fileWatcher and streamFactory from the
 * component once. It then wraps a variant-specific factory in DoubleCheckProvider and keeps it as
 * memberFactory for every later injection. ProviderFactory creates both variants: the web
 * component one with a Registry and the fragment, the online banking one with a PaymentModule.
 */
package app.wiring;

import androidx.lifecycle.ViewModelProvider;
import com.adyen.checkout.onlinebankingpl.OnlineBankingPLConfiguration;
import app.consent.flow2.ConsentRunner;
import app.di.screen.ScreenProviderFactory;
import app.analytics3.ComponentHolder;
import injection.ActivityInjector;
import model.CountryPickerRepository;
import app.payment.adyen.OnlineBankingPLNavigator;
import app.payment.adyen.OnlineBankingPlFragment;
import payment.PaymentModule;
import di.provider.DoubleCheckProvider;
import di.provider.Provider3;
import di.provider.ValueProvider;
import app.applicationid.ApplicationIdHolder;
import app.di.ServiceFactory2;
import app.ui.state.Registry;
import app.payment.adyen2.WebComponentPaymentFragment;

public final class PaymentFragmentInjector implements ActivityInjector {

    // 0 injects a WebComponentPaymentFragment, 1 an OnlineBankingPlFragment.
    public final int caseId;
    public final AppComponent component;
    public final ComponentHolder dependency;
    public final Provider3 memberFactory;

    public PaymentFragmentInjector(AppComponent appComponent, ComponentHolder componentHolder, Registry registry, WebComponentPaymentFragment webComponentPaymentFragment) {
        this.caseId = 0;
        this.component = appComponent;
        this.dependency = componentHolder;
        // The fragment given here is bound into memberFactory, so that provider chain refers to
        // this instance even if injectMembers later receives another fragment.
        ValueProvider ofInstance = ValueProvider.ofInstance(webComponentPaymentFragment);
        Provider3 provider3 = appComponent.fileWatcher;
        Provider3 provider32 = appComponent.streamFactory;
        ScreenProviderFactory checkoutModelAdapterFactory = new ScreenProviderFactory(registry, ofInstance, provider3, provider32, 3);
        this.memberFactory = DoubleCheckProvider.wrap(checkoutModelAdapterFactory);
    }

    public PaymentFragmentInjector(AppComponent appComponent, ComponentHolder componentHolder, PaymentModule paymentModule) {
        this.caseId = 1;
        this.component = appComponent;
        this.dependency = componentHolder;
        Provider3 provider3 = appComponent.fileWatcher;
        Provider3 provider32 = appComponent.streamFactory;
        // No fragment is bound in this variant; the configuration factory depends only on the
        // module and the two component providers.
        ServiceFactory2 serviceFactory2 = new ServiceFactory2(paymentModule, provider3, provider32, 1);
        this.memberFactory = DoubleCheckProvider.wrap(serviceFactory2);
    }

    @Override
    public final void injectMembers(Object obj) {
        // Casts obj to the fragment class of the constructor's variant, so passing the other
        // fragment throws ClassCastException.
        switch (this.caseId) {
            case 0:
                WebComponentPaymentFragment webComponentPaymentFragment = (WebComponentPaymentFragment) obj;
                webComponentPaymentFragment.setAndroidInjector(this.dependency.onlineBankingInjector());
                // The view model factory is fetched from the component's provider on each
                // injection rather than held by this injector.
                webComponentPaymentFragment.viewModelFactory = (ViewModelProvider.Factory) this.component.viewModelFactoryProvider.get();
                webComponentPaymentFragment.paymentExternalNavigator = new CountryPickerRepository(20);
                // Hands the fragment a provider wrapping memberFactory rather than an instance;
                // the other variant calls get on its factory at injection time.
                webComponentPaymentFragment.actionComponent = DoubleCheckProvider.of(this.memberFactory);
                return;
            default:
                OnlineBankingPlFragment onlineBankingPlFragment = (OnlineBankingPlFragment) obj;
                ComponentHolder componentHolder = this.dependency;
                onlineBankingPlFragment.setAndroidInjector(componentHolder.onlineBankingInjector());
                onlineBankingPlFragment.viewModelFactory = (ViewModelProvider.Factory) this.component.viewModelFactoryProvider.get();
                onlineBankingPlFragment.analytics = (ConsentRunner) this.component.eventBusProvider2.get();
                // The navigator comes from the parent's registry field, which must hold a
                // Provider3 whose value is an OnlineBankingPLNavigator.
                onlineBankingPlFragment.navigator = (OnlineBankingPLNavigator) ((Provider3) componentHolder.registry).get();
                onlineBankingPlFragment.onlineBankingPLConfiguration = (OnlineBankingPLConfiguration) this.memberFactory.get();
                onlineBankingPlFragment.getAdyenRedirectUrl = new ApplicationIdHolder(this.component.getRepository());
                return;
        }
    }
}
