/*
 * Fills the injectable fields of FindTicketActivity (kind 0) or RebookWebViewActivity (any other
 * kind) from one AppComponent. Fields come from provider get() calls or from small objects built
 * here. The notification permission handler is assembled the same way MainActivityInjector builds
 * it for MainActivity, and a target of the wrong type fails its cast.
 */
package app.wiring;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import de.braberio.orders.ui.mytickets.FindTicketActivity;

import de.braberio.orders.ui.rebooking.RebookWebViewActivity;

import injection.ActivityInjector;

import app.deeplink.ExternalNavigator;

import app.yc.FlexboxHelper;

import app.bridge2.MultiTypeDelegate;

import app.vault.CardVault;

import app.payments.DispatchingHandler;

import app.routes.pair.ConnectionPair;

import app.bridge.BridgeHolder;

import app.buttons.NotificationPermissionHelper;

import app.provider3.NotificationSettingsOpener;

import app.provider3.AppSettingsOpener;

import app.consent.flow2.ConsentRunner;

import app.checkout.adapters.FeatureHandler;

import app.rebook.RebookModule;

import app.di4.HeaderInterceptor;

public final class TicketActivityInjector implements ActivityInjector {
    public final int kind;
    public final AppComponent component;

    public TicketActivityInjector(AppComponent component, int kind) {
        this.kind = kind;
        this.component = component;
    }

    @Override
    public final void injectMembers(Object target) {
        switch (kind) {
            case 0:
                {
                    FindTicketActivity activity = (FindTicketActivity) target;
                    AppComponent appComponent = component;
                    activity.androidInjector = appComponent.provideAndroidInjectorMap();
                    activity.viewModelFactory = (ViewModelProvider.Factory) appComponent.viewModelFactoryProvider.get();
                    activity.externalNavigator = (ExternalNavigator) appComponent.externalNavigatorProvider.get();
                    appComponent.provideTokenRefresher();
                    // MainActivityInjector assigns this same static call to
                    // MainActivity.buildVariantResolver.
                    activity.imageLoader = AppComponent.createRepository(appComponent);
                    // The MultiTypeDelegate wraps the card vault. The DispatchingHandler and
                    // BridgeHolder each get a separately fetched ConnectionPair. The permission
                    // helper joins the local store, a settings opener that falls back to an app
                    // settings opener, and a ConsentRunner.
                    activity.handleNotificationPermission = new FlexboxHelper(new MultiTypeDelegate((CardVault) appComponent.cardVaultProvider.get()), new DispatchingHandler((ConnectionPair) appComponent.connectionPairProvider.get()),
                            new BridgeHolder((ConnectionPair) appComponent.connectionPairProvider.get()),
                            new NotificationPermissionHelper(appComponent.getLocalStore(),
                            new NotificationSettingsOpener((Context) appComponent.zoneProvider.get(), appComponent.provideTokenRefresher(), new AppSettingsOpener((Context) appComponent.zoneProvider.get(), appComponent.provideTokenRefresher())),
                            (ConsentRunner) appComponent.eventBusProvider2.get()), (ConsentRunner) appComponent.eventBusProvider2.get());
                    // This is another eventBusProvider2.get() call, separate from the two used
                    // inside the permission handler.
                    activity.analytics = (ConsentRunner) appComponent.eventBusProvider2.get();
                    return;
                }
            // Every kind except 0 is treated as the rebooking web view screen.
            default:
                {
                    RebookWebViewActivity activity = (RebookWebViewActivity) target;
                    AppComponent appComponent = component;
                    activity.androidInjector = appComponent.provideAndroidInjectorMap();
                    activity.viewModelFactory = (ViewModelProvider.Factory) appComponent.viewModelFactoryProvider.get();
                    // The rebooking session is a FeatureHandler built here with mode 2, so each
                    // injection gets its own instance.
                    activity.rebookingSession = new FeatureHandler(2);
                    activity.rebookingConfigurationProvider = (RebookModule) appComponent.rebookModuleProvider.get();
                    // The header interceptor comes from fileSystemProvider, cast to
                    // HeaderInterceptor.
                    activity.appHeadersInterceptor = (HeaderInterceptor) appComponent.fileSystemProvider.get();
                    return;
                }
        }
    }
}
