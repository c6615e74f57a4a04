package modules;

import android.content.Context;
import androidx.lifecycle.ViewModelProvider;
import app.consent.flow2.ConsentRunner;
import app.location.LocationPermissionChecker;
import app.payment4.PaymentSupport;
import app.provider3.AppSettingsOpener;
import app.ticketdetails.TicketDetailsHolder;
import app.wiring.AppComponent;
import di.provider.Provider2;
import di.provider.ValueProvider;
import injection.ActivityInjector;
import modulescope.ProviderScope;
import ticketdetails.TicketDetailsFragment;
import ticketdetails.TicketDetailsNavigator;

/**
 * The ticket details page's component (app.wiring.InjectorModuleFactory kind 4 fills it): the
 * injector of the page fragment under the ticket details screen's component {@code scope}, and the
 * providers of its general info tab: the seat info mapper ({@code analyticsProvider}), the passengers
 * and extras card ({@code switchingProvider}), the checklist items ({@code settingsFactory}) and the
 * tab's view model factory ({@code injectorProvider}, a ticketdetails.TicketDetailsFactory).
 */
public final class ModuleHolder implements ActivityInjector {
    public AppComponent component;
    public ProviderScope scope;
    public Provider2 analyticsProvider;
    public Provider2 switchingProvider;
    public Provider2 settingsFactory;
    public ValueProvider injectorProvider;

    /**
     * Only a TicketDetailsFragment is accepted, under a TicketDetailsHolder scope (its navigator is
     * the screen's); another type throws ClassCastException.
     */
    @Override
    public final void injectMembers(Object instance) {
        TicketDetailsFragment fragment = (TicketDetailsFragment) instance;
        // Its pager's pages are injected under the screen's component too.
        fragment.setAndroidInjector(component.injector.getTicketDetails().pagesInjector((TicketDetailsHolder) scope, this));
        ViewModelProvider.Factory viewModelFactory = (ViewModelProvider.Factory) component.viewModelFactoryProvider.get();
        fragment.setViewModelFactory(viewModelFactory);
        fragment.setViewModelFactory2(viewModelFactory);
        fragment.setNavigator((TicketDetailsNavigator) ((TicketDetailsHolder) scope).doubleCheckProvider.get());
        ConsentRunner analytics = (ConsentRunner) component.analyticsProvider.get();
        fragment.setAnalytics(analytics);
        fragment.setGoToApplicationSettings(new AppSettingsOpener((Context) component.zoneProvider.get(), component.provideTokenRefresher()));
        LocationPermissionChecker permissionChecker = AppComponent.preferences(component);
        fragment.setCheckLocationPermissionGranted(permissionChecker);
        fragment.setHandleLocationPermission(new PaymentSupport(permissionChecker, analytics));
    }
}
