/*
 * Turns an integer kind into the member injector for one fragment type, using the AppComponent and
 * ProviderScope given at construction. Each case first casts the target to its fragment type, so a
 * target of the wrong type fails with ClassCastException. Most kinds hand the component and scope
 * to a small injector class. Kind 4 instead builds a whole provider graph for the ticket details
 * screen and stores it in a fresh ModuleHolder, which is returned as the injector. Each call
 * creates new objects; nothing is cached between calls.
 */
package app.wiring;

import modules.ModuleHolder;

import modulescope.ProviderScope;

import app.luggage3.LuggageSizesFragment;

import app.managebooking.SeatMapFragment;

import seatmap.TicketDetailsInjector;

import app.brand.details.BrandDetailsFragment;

import tickets.TicketOverviewFragment;

import ticketdetails.ProviderFactory;

import ticketdetails.TicketDetailsFragment;

import ticketdetails.TicketDetailsFactory;

import app.core.misc.TaggedHolder;

import app.dispatch11.MultiDispatcher;

import journey.JourneyFragment;

import app.adapters.PassengerFragment;

import app.yc.FlexboxHelper;

import fragments.ScopedInjector;

import di.provider.Provider3;

import di.provider.ValueProvider;

import app.telneno.DependencyProvider;

import app.booking.store.ServiceProviderFactory;

import tripdetails.TripDetailsFactory;

import ticketdisplay.TicketDisplayProvider;

import app.injection.SearchResultsInjector;

import privacy.ConsentProvider;

import app.session4.ResultHolder;

import app.inject.ActivityScopedProvider;

import contextfactory.ContextProviderFactory;

import signature.JvmSignatureProvider;

import com.google.android.gms.common.util.Clock;

import switching.SwitchingProvider;

import settings.SettingsFactory;

import app.braberio.integration.IntegrationHub;

import checklist.OrdersChecklistProvider;

import bitmap.BitmapProviderFactory;

import tripchecklist.ChecklistFactory;

import hub.ServiceBundle;

import injection.ActivityInjector;

import injection.Factory;

public final class InjectorModuleFactory implements Factory {
    /**
     * 0 luggage sizes, 1 seat map, 2 brand details, 3 ticket overview, 4 ticket details, 5
     * journey; any other value is treated as the passenger screen.
     */
    public final int kind;
    public final AppComponent component;
    /**
     * Passed to every injector built here; in kind 4 it is stored on the ModuleHolder instead.
     */
    public final ProviderScope module;

    public InjectorModuleFactory(AppComponent component, ProviderScope module, int kind) {
        this.kind = kind;
        this.component = component;
        this.module = module;
    }

    @Override
    public final ActivityInjector create(Object target) {
        // The cast in each case only checks the type; the cast variable is not used afterwards. A
        // null target passes the cast.
        switch (kind) {
            case 0:
                {
                    LuggageSizesFragment fragment = (LuggageSizesFragment) target;
                    AppComponent appComponent = this.component;
                    ProviderScope scope = module;
                    // ViewModelFactoryInjector kind 0 casts its target to LuggageSizesFragment,
                    // which matches this case.
                    return new ViewModelFactoryInjector(appComponent, scope, 0);
                }
            case 1:
                {
                    SeatMapFragment fragment = (SeatMapFragment) target;
                    AppComponent appComponent = this.component;
                    ProviderScope scope = module;
                    return new MultiDispatcher(24, appComponent, scope);
                }
            case 2:
                {
                    BrandDetailsFragment fragment = (BrandDetailsFragment) target;
                    AppComponent appComponent = this.component;
                    ProviderScope scope = module;
                    // Kind 1 falls into ViewModelFactoryInjector's default branch, which expects a
                    // BrandDetailsFragment.
                    return new ViewModelFactoryInjector(appComponent, scope, 1);
                }
            case 3:
                {
                    TicketOverviewFragment fragment = (TicketOverviewFragment) target;
                    return new TaggedHolder(26, this.component, module);
                }
            case 4:
                {
                    TicketDetailsFragment fragment = (TicketDetailsFragment) target;
                    AppComponent appComponent = this.component;
                    ProviderScope scope = module;
                    // The holder's fields are filled step by step, and later steps read earlier
                    // ones back. analyticsProvider is read at 244, settingsFactory at 264 and
                    // switchingProvider at 268, so moving an assignment below the step that reads
                    // it would hand a null field to a constructor.
                    ModuleHolder holder = new ModuleHolder();
                    holder.component = appComponent;
                    holder.scope = scope;
                    Provider3 zoneProvider = appComponent.zoneProvider;
                    Provider3 bridgeFactory = appComponent.bridgeFactory;
                    // The service provider factory feeds TripDetailsFactory. Together with a
                    // TicketDisplayProvider (mode 3) and a ProviderFactory over the file store,
                    // batch loader and bitmap provider, it makes up the search results injector.
                    ServiceProviderFactory factory1 = new ServiceProviderFactory(zoneProvider, bridgeFactory, 9);
                    TripDetailsFactory tripDetails = new TripDetailsFactory(3, factory1);
                    TicketDisplayProvider ticketDisplay = new TicketDisplayProvider(bridgeFactory, 3);
                    ValueProvider fileStore = appComponent.fileStore;
                    ValueProvider batchLoader = appComponent.batchLoader;
                    Provider3 bitmapProvider = appComponent.bitmapProvider2;
                    ProviderFactory providerFactory = new ProviderFactory(fileStore, batchLoader, bitmapProvider, 14);
                    Provider3 gauge = appComponent.gaugeProvider;
                    Provider3 eventBus = appComponent.eventBusProvider2;
                    Provider3 httpClient = appComponent.httpClientProvider;
                    SearchResultsInjector searchInjector = new SearchResultsInjector(gauge, tripDetails, ticketDisplay, bridgeFactory, eventBus, httpClient, providerFactory);
                    // The TicketDetailsInjector is built now, once per create call, and the
                    // ValueProvider holds that single instance.
                    ValueProvider searchProvider = ValueProvider.ofInstance(new TicketDetailsInjector(searchInjector));
                    Provider3 consentBridge = appComponent.bridgeFactory;
                    // The consent provider combines the shared bridge factory with the search
                    // provider built above.
                    ConsentProvider consentProvider = new ConsentProvider(consentBridge, searchProvider);
                    // ActivityScopedProvider kind 26 reads this value as the TripSeatInfoUiModelFactory.
                    ValueProvider analyticsHolder = ValueProvider.ofInstance(consentProvider.get());
                    // Because get() was already called on the line above, the consent provider
                    // resolves while the graph is being built, not later when a screen requests
                    // it.
                    holder.analyticsProvider = new ActivityScopedProvider(analyticsHolder, 26);
                    Provider3 zoneProvider2 = appComponent.zoneProvider;
                    // The context provider factory (mode 19) and the bridge factory form a
                    // JvmSignatureProvider, which is wrapped as a fixed instance under scoped kind
                    // 25.
                    ContextProviderFactory switchFactory = new ContextProviderFactory(zoneProvider2, 19);
                    Provider3 bridgeFactory2 = appComponent.bridgeFactory;
                    JvmSignatureProvider jvmProvider = new JvmSignatureProvider(bridgeFactory2, switchFactory);
                    ValueProvider resultProvider = ValueProvider.ofInstance(new ResultHolder(jvmProvider));
                    ActivityScopedProvider resultScopedProvider = new ActivityScopedProvider(resultProvider, 25);
                    ActivityScopedProvider scopedAnalytics = (ActivityScopedProvider) holder.analyticsProvider;
                    Provider3 authRepository = appComponent.authRepository;
                    Provider3 clockSource = appComponent.clockSource;
                    Provider3 keyboardProvider = appComponent.keyboardProvider2;
                    Provider3 widgetProvider = appComponent.widgetProvider;
                    Provider3 gauge2 = appComponent.gaugeProvider;
                    Provider3 eventBus2 = appComponent.eventBusProvider2;
                    // SwitchingProvider takes both scoped providers plus six component providers.
                    // eventBus2 and widgetProvider are reused below for the IntegrationHub and the
                    // checklist.
                    holder.switchingProvider = new SwitchingProvider(scopedAnalytics, resultScopedProvider, authRepository, clockSource, keyboardProvider, widgetProvider, gauge2, eventBus2);
                    Provider3 settingsProvider = appComponent.settingsProvider;
                    // Three separate DependencyProviders wrap the same settings provider with
                    // kinds 28, 29 and 27. Each instance is used in one place only: the settings
                    // factory, the integration hub and the checklist factory.
                    DependencyProvider settingsDep = new DependencyProvider(settingsProvider, 28);
                    holder.settingsFactory = new SettingsFactory(23, settingsDep);
                    DependencyProvider settingsDep2 = new DependencyProvider(settingsProvider, 29);
                    IntegrationHub hub = new IntegrationHub(settingsDep2, eventBus2, widgetProvider, 10);
                    // The checklist provider holds one OrdersChecklistProvider built from the hub.
                    // It sits next to the BitmapProviderFactory (mode 0) and a second
                    // TicketDisplayProvider (mode 1) as inputs to ChecklistFactory.
                    ValueProvider checklistProvider = ValueProvider.ofInstance(new OrdersChecklistProvider(hub));
                    Provider3 bitmapProvider2 = appComponent.bitmapProvider2;
                    BitmapProviderFactory bitmapFactory = new BitmapProviderFactory(bitmapProvider2, 0);
                    Provider3 settingsProvider2 = appComponent.settingsProvider;
                    DependencyProvider settingsDep3 = new DependencyProvider(settingsProvider2, 27);
                    Provider3 bridge3 = appComponent.bridgeFactory;
                    TicketDisplayProvider ticketDisplay2 = new TicketDisplayProvider(bridge3, 1);
                    SettingsFactory settingsFactory = (SettingsFactory) holder.settingsFactory;
                    Provider3 widget;
                    // widget and widgetProvider2 hold the same component provider. The first is
                    // passed to ChecklistFactory and the second to ServiceBundle.
                    Provider3 widgetProvider2 = widget = appComponent.widgetProvider;
                    ChecklistFactory checklistFactory = new ChecklistFactory(settingsFactory, checklistProvider, bitmapFactory, settingsDep3, ticketDisplay2, bridge3, widget);
                    SwitchingProvider switching = (SwitchingProvider) holder.switchingProvider;
                    Provider3 eventBus3 = appComponent.eventBusProvider2;
                    Provider3 keyboardProvider2 = appComponent.keyboardProvider2;
                    // ServiceBundle is the top of the graph and joins the switching provider, the
                    // checklist factory, the event bus, the keyboard and the widget providers.
                    ServiceBundle bundle = new ServiceBundle(switching, checklistFactory, eventBus3, keyboardProvider2, widgetProvider2, 13);
                    // The holder is returned as the injector, and its injectorProvider always
                    // yields this one TicketDetailsFactory.
                    holder.injectorProvider = ValueProvider.ofInstance(new TicketDetailsFactory(bundle));
                    return holder;
                }
            case 5:
                {
                    JourneyFragment fragment = (JourneyFragment) target;
                    AppComponent appComponent = this.component;
                    ProviderScope scope = module;
                    return new FlexboxHelper(appComponent, scope);
                }
            // Any kind outside 0 to 5, including negative values, ends up here.
            default:
                {
                    PassengerFragment fragment = (PassengerFragment) target;
                    AppComponent appComponent = this.component;
                    ProviderScope scope = module;
                    return new ScopedInjector(appComponent, scope);
                }
        }
    }
}
