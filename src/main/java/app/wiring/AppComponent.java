/*
 * The constructor sets every field: to a switching provider with an id, a fixed value, a lambda
 * that asks AppInjector on each get(), or a lazy provider that asks once and caches the answer.
 * Many fields are then given the very provider object of another field, so several names share one
 * cached instance. injectMembers hands the dispatching injector and the view model factory to the
 * base screen and receiver types. androidInjectorMap builds the class-to-factory map from the
 * switching-provider fields. Line order in the constructor matters, since an alias copies its
 * source field's value at that moment.
 */
package app.wiring;

import android.app.Application;
import androidx.core.app.NotificationManagerCompat;
import androidx.work.WorkManager;
import app.buildconfig.BuildConfigStore;
import app.config4.BuildConfigResetter;
import app.config4.BuildVariantResolver;
import app.injection.AppInjector;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import di.provider.Provider3;
import di.provider.ValueProvider;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;
import javax.inject.Provider;
import remoteconfig.RemoteConfig2;

/**
 * The application's component: the object graph that the injectors of app.wiring and the core's
 * subcomponents read their dependencies from (as {@code appComponent.xProvider.get()}), written in
 * place of the component Dagger would generate. {@link #self} is this component, handed to the
 * injector factories.
 *
 * <p>Each activity, fragment, service and receiver of the app-level injector map has its
 * provider of an AndroidInjector.Factory: the switching providers {@link ActivityProvider} and
 * {@link ServiceProvider} with the id whose factory casts to that type. The core's subcomponents
 * read the same provider under the names they give it (xInjectorProvider, xProvider).
 *
 * <p>Providers of the app's services are bound to the objects of {@link AppInjector}'s modules
 * where those exist; the rest are bound as the classes they create come into the build.
 */
public final class AppComponent implements dagger.MembersInjector<Object> {
    public final AppComponent self = this;
    /**
     * Kept for application() and captured by the instance providers; NotificationManagerCompat and
     * WorkManager are also looked up from it.
     */
    public final Application application;
    /**
     * The module source behind every lazy and lambda provider below. It is asked nothing until
     * some get(), except for the two ticket details flags that the constructor reads at once for
     * fileStore and batchLoader.
     */
    public final AppInjector injector;
    /** The build's constants, read by the build-variant and version readers. */
    public final BuildConfigStore buildConfig = new BuildConfigStore();

    /**
     * One switching provider per bound type, assigned once in the constructor. An id counts only
     * within its provider class: ActivityProvider 16 is bound to AboutActivity while
     * ServiceProvider 16 is bound to HomeFragment. So a number alone does not tell which factory
     * is meant.
     */
    public final Provider3 aboutActivityInjector;
    public final Provider3 adyenCreditCardActivityInjector;
    public final Provider3 adyenGooglePayActivityInjector;
    public final Provider3 adyenIdealActivityInjector;
    public final Provider3 adyenOnlineBankingPLActivityInjector;
    public final Provider3 adyenPixActivityInjector;
    public final Provider3 adyenSofortActivityInjector;
    public final Provider3 adyenSwishActivityInjector;
    public final Provider3 adyenZenleRioActivityInjector;
    public final Provider3 arrivalNotificationInteractionReceiverInjector;
    public final Provider3 arrivalNotificationReceiverInjector;
    public final Provider3 autoCompleteStationActivityInjector;
    public final Provider3 braroBexActivityInjector;
    public final Provider3 caldaLioActivityInjector;
    public final Provider3 checkoutActivityInjector;
    public final Provider3 chooseProductTypeActivityInjector;
    public final Provider3 cityPickerActivityInjector;
    public final Provider3 departureNotificationReceiverInjector;
    public final Provider3 editLuggageActivityInjector;
    public final Provider3 findTicketActivityInjector;
    public final Provider3 finishPaymentActivityInjector;
    public final Provider3 fusionPushServiceInjector;
    public final Provider3 homeFragmentInjector;
    public final Provider3 invoiceActivityInjector;
    public final Provider3 legalNoticeWebViewActivityInjector;
    public final Provider3 mainActivityInjector;
    public final Provider3 notificationClickReceiverInjector;
    public final Provider3 notificationPreferencesActivityInjector;
    public final Provider3 notificationPreferencesFragmentInjector;
    public final Provider3 passengerActivityInjector;
    public final Provider3 payFreeActivityInjector;
    public final Provider3 payPalActivityInjector;
    public final Provider3 payUCreditCardActivityInjector;
    public final Provider3 paymentMethodPickerActivityInjector;
    public final Provider3 rebookWebViewActivityInjector;
    public final Provider3 redirectActivityInjector;
    public final Provider3 registerGeofencingReceiverInjector;
    public final Provider3 rtiActivityInjector;
    public final Provider3 rtiNotificationReceiverInjector;
    public final Provider3 satispayActivityInjector;
    public final Provider3 searchResultsActivityInjector;
    public final Provider3 seatReservationActivityInjector;
    public final Provider3 seatReservationTripsActivityInjector;
    public final Provider3 settingsActivityInjector;
    public final Provider3 settingsFragmentInjector;
    public final Provider3 stationDetailActivityInjector;
    public final Provider3 ticketDetailsActivityInjector;
    public final Provider3 trampolineTrustedWebActivityInjector;
    public final Provider3 welvoLiaActivityInjector;
    public final Provider3 welvoLiaReceiverInjector;
    /**
     * Alias names, each given the same object as its xInjector field. A component that reads
     * aboutActivityProvider and one that reads aboutActivityInjector reach the one switching
     * provider; reassigning only one name would split them apart.
     */
    public final Provider3 aboutActivityInjectorProvider;
    public final Provider3 aboutActivityProvider;
    public final Provider3 adyenCreditCardActivityInjectorProvider;
    public final Provider3 adyenCreditCardActivityProvider;
    public final Provider3 adyenGooglePayActivityInjectorProvider;
    public final Provider3 adyenGooglePayActivityProvider;
    public final Provider3 adyenIdealActivityInjectorProvider;
    public final Provider3 adyenIdealActivityProvider;
    public final Provider3 adyenOnlineBankingPLActivityInjectorProvider;
    public final Provider3 adyenOnlineBankingPLActivityProvider;
    public final Provider3 adyenPixActivityInjectorProvider;
    public final Provider3 adyenPixActivityProvider;
    public final Provider3 adyenSofortActivityInjectorProvider;
    public final Provider3 adyenSofortActivityProvider;
    public final Provider3 adyenSwishActivityInjectorProvider;
    public final Provider3 adyenSwishActivityProvider;
    public final Provider3 adyenZenleRioActivityInjectorProvider;
    public final Provider3 adyenZenleRioActivityProvider;
    public final Provider3 arrivalNotificationInteractionReceiverInjectorProvider;
    public final Provider3 arrivalNotificationInteractionReceiverProvider;
    public final Provider3 arrivalNotificationReceiverInjectorProvider;
    public final Provider3 arrivalNotificationReceiverProvider;
    public final Provider3 autoCompleteStationActivityInjectorProvider;
    public final Provider3 autoCompleteStationActivityProvider;
    public final Provider3 braroBexActivityInjectorProvider;
    public final Provider3 braroBexActivityProvider;
    public final Provider3 caldaLioActivityInjectorProvider;
    public final Provider3 caldaLioActivityProvider;
    public final Provider3 checkoutActivityInjectorProvider;
    public final Provider3 checkoutActivityProvider;
    public final Provider3 chooseProductTypeActivityInjectorProvider;
    public final Provider3 chooseProductTypeActivityProvider;
    public final Provider3 cityPickerActivityInjectorProvider;
    public final Provider3 cityPickerActivityProvider;
    public final Provider3 departureNotificationReceiverInjectorProvider;
    public final Provider3 departureNotificationReceiverProvider;
    public final Provider3 editLuggageActivityInjectorProvider;
    public final Provider3 editLuggageActivityProvider;
    public final Provider3 findTicketActivityInjectorProvider;
    public final Provider3 findTicketActivityProvider;
    public final Provider3 finishPaymentActivityInjectorProvider;
    public final Provider3 finishPaymentActivityProvider;
    public final Provider3 fusionPushServiceInjectorProvider;
    public final Provider3 fusionPushServiceProvider;
    public final Provider3 homeFragmentInjectorProvider;
    public final Provider3 invoiceActivityInjectorProvider;
    public final Provider3 invoiceActivityProvider;
    public final Provider3 legalNoticeWebViewActivityInjectorProvider;
    public final Provider3 legalNoticeWebViewActivityProvider;
    public final Provider3 mainActivityInjectorProvider;
    public final Provider3 mainActivityProvider;
    public final Provider3 notificationClickReceiverInjectorProvider;
    public final Provider3 notificationClickReceiverProvider;
    public final Provider3 notificationPreferencesActivityInjectorProvider;
    public final Provider3 notificationPreferencesActivityProvider;
    public final Provider3 notificationPreferencesFragmentInjectorProvider;
    public final Provider3 notificationPreferencesFragmentProvider;
    public final Provider3 passengerActivityInjectorProvider;
    public final Provider3 passengerActivityProvider;
    public final Provider3 payFreeActivityInjectorProvider;
    public final Provider3 payFreeActivityProvider;
    public final Provider3 payPalActivityInjectorProvider;
    public final Provider3 payPalActivityProvider;
    public final Provider3 payUCreditCardActivityInjectorProvider;
    public final Provider3 payUCreditCardActivityProvider;
    public final Provider3 paymentMethodPickerActivityInjectorProvider;
    public final Provider3 paymentMethodPickerActivityProvider;
    public final Provider3 rebookWebViewActivityInjectorProvider;
    public final Provider3 rebookWebViewActivityProvider;
    public final Provider3 redirectActivityInjectorProvider;
    public final Provider3 redirectActivityProvider;
    public final Provider3 registerGeofencingReceiverInjectorProvider;
    public final Provider3 registerGeofencingReceiverProvider;
    public final Provider3 rtiActivityInjectorProvider;
    public final Provider3 rtiActivityProvider;
    public final Provider3 rtiNotificationReceiverInjectorProvider;
    public final Provider3 rtiNotificationReceiverProvider;
    public final Provider3 satispayActivityInjectorProvider;
    public final Provider3 satispayActivityProvider;
    public final Provider3 searchResultsActivityInjectorProvider;
    public final Provider3 searchResultsActivityProvider;
    public final Provider3 seatReservationActivityInjectorProvider;
    public final Provider3 seatReservationActivityProvider;
    public final Provider3 seatReservationTripsActivityInjectorProvider;
    public final Provider3 seatReservationTripsActivityProvider;
    public final Provider3 settingsActivityInjectorProvider;
    public final Provider3 settingsActivityProvider;
    public final Provider3 settingsFragmentInjectorProvider;
    public final Provider3 settingsFragmentProvider;
    public final Provider3 stationDetailActivityInjectorProvider;
    public final Provider3 stationDetailActivityProvider;
    public final Provider3 ticketDetailsActivityInjectorProvider;
    public final Provider3 ticketDetailsActivityProvider;
    public final Provider3 trampolineTrustedWebActivityInjectorProvider;
    public final Provider3 trampolineTrustedWebActivityProvider;
    public final Provider3 welvoLiaActivityInjectorProvider;
    public final Provider3 welvoLiaActivityProvider;
    public final Provider3 welvoLiaReceiverInjectorProvider;
    public final Provider3 welvoLiaReceiverProvider;
    /**
     * Non-final so they can be filled after their sources. homeScreenInjector comes from
     * homeFragmentInjector, ordersScreenInjector from the tickets tab's ServiceProvider 26,
     * supportScreenInjector from the more tab's injector, and checkoutScreenInjector from the
     * checkout module.
     */
    public Provider3 ancillaryScreenInjector;
    public Provider3 ancillaryOverviewScreenInjector;
    public Provider3 seatReservationScreenInjector;
    public Provider3 checkoutScreenInjector;
    public Provider3 stationSearchScreenInjector;
    public Provider3 stationListScreenInjector;
    public Provider3 connectionsScreenInjector;
    public Provider3 explorationScreenInjector;
    public Provider3 ordersScreenInjector;
    public Provider3 supportScreenInjector;
    public Provider3 homeScreenInjector;

    /**
     * Final providers of framework and core objects. appContext, applicationContextProvider,
     * contextProvider, provideContextProvider and zoneProvider each hand out the Application
     * itself.
     */
    public final Provider3 appContext;
    public final Provider3 applicationContextProvider;
    public final Provider3 contextProvider;
    public final Provider3 fileSystemProvider;
    public final Provider3 httpClientProvider;
    public final Provider3 installationIdProviderProvider;
    public final Provider3 localCurrencyManagerProvider;
    public final Provider3 notificationManagerProvider;
    public final Provider3 provideContextProvider;
    public final Provider3 searchPreferencesProvider;
    public final Provider3 serializerProvider;
    public final Provider3 viewModelFactory;
    public final Provider3 viewModelFactoryProvider;
    public final Provider3 workManagerProvider;
    public final Provider3 zoneProvider;
    /**
     * Non-final providers, filled in the constructor in groups by the screen they are injected
     * into. A non-final field read before its own assignment line is still null, so an alias must
     * stay below its source.
     */
    public Provider3 caldaLioFragmentInjector;
    public Provider3 caldaLioFragmentInjectorProvider;
    public Provider3 checkoutDialogFragmentInjector;
    public Provider3 checkoutFragmentInjectorProvider;
    public Provider3 checkoutScreenProvider;
    public Provider3 checkoutStepFragmentInjectorProvider;
    public Provider3 cityListFragmentInjector;
    public Provider3 citySearchFragmentInjectorProvider;
    public Provider3 citySearchScreenProvider;
    public Provider3 explorationFragmentInjectorProvider;
    public Provider3 explorationScreenProvider;
    public Provider3 legalNoticeFragmentInjectorProvider;
    public Provider3 mainScreenProvider;
    public Provider3 moreFragmentInjector;
    public Provider3 moreFragmentInjectorProvider;
    public Provider3 myTicketsFragmentInjectorProvider;
    public Provider3 ordersScreenProvider;
    public Provider3 rebookingFragmentInjectorProvider;
    public Provider3 seatMapFragmentInjectorProvider;
    public Provider3 seatReservationScreenProvider;
    public Provider3 seatReservationTripsFragmentInjectorProvider;
    public Provider3 seatReservationTripsScreenProvider;
    public Provider3 seatSelectionFragmentInjector;
    public Provider3 seatTripsFragmentInjectorProvider;
    public Provider3 seatVehicleFragmentInjectorProvider;
    public Provider3 stationListFragmentInjector;
    public Provider3 stationSearchFragmentInjectorProvider;
    public Provider3 stationSearchScreenProvider;
    public Provider3 supportScreenProvider;
    public Provider3 ticketsFragmentInjector;
    public Provider3 tripSeatsFragmentInjector;
    public Provider3 aboutDependencyProvider;
    public Provider3 adjustEventKeyProvider;
    public Provider3 adjustInitializerProvider;
    public Provider3 analytics;
    public Provider3 analyticsProvider;
    public Provider3 authRepository;
    /**
     * A ValueProvider rather than a Provider3: it carries the object taken from AppInjector while
     * the constructor ran, not a call deferred to a later get().
     */
    public ValueProvider batchLoader;
    public Provider3 bitmapProvider2;
    public Provider3 booleanPreferenceProvider;
    public Provider3 brazeGuardProvider;
    public Provider3 bridgeFactory;
    public Provider3 cacheKeyFactory;
    public Provider3 caldaLioLauncherProvider;
    public Provider3 cardVaultProvider;
    public Provider3 cartStore;
    public Provider3 clearWelvoLia;
    public Provider3 clientInfoProvider;
    public Provider3 clockSource;
    public Provider3 connectionPairProvider;
    public Provider3 consentManagerProvider;
    public Provider3 consentRunnerProvider;
    public Provider3 crashReporterProvider;
    public Provider3 customTabsLauncherProvider;
    public Provider3 dateTimeProvider;
    public Provider3 dialogSettingsProvider;
    public Provider3 discountProvider;
    public Provider3 dispatchersProvider;
    public Provider3 distanceUnitPreferenceProvider;
    public Provider3 eventBusProvider;
    public Provider3 eventBusProvider2;
    public Provider3 eventTrackerProvider;
    public Provider3 externalBookingNavigatorProvider;
    public Provider3 externalNavigatorProvider;
    public Provider3 fallbackHandlerProvider;
    public Provider3 feedbackPresenterProvider;
    public ValueProvider fileStore;
    public Provider3 fileWatcher;
    public Provider3 flixAnalyticsProvider;
    public Provider3 gaugeProvider;
    public Provider3 geofencingPreferencesProvider;
    public Provider3 googlePayAvailability;
    public Provider3 ioApiProvider;
    public Provider3 ioDispatcherProvider;
    public Provider3 ioDispatcherProvider2;
    public Provider3 jsonParserProvider;
    public Provider3 kernelProvider;
    public Provider3 keyboardProvider2;
    public Provider3 localOrderStoreProvider;
    public Provider3 localeResolverProvider;
    public Provider3 locationProvider;
    public Provider3 maProvider;
    public Provider3 manualTrackingProvider;
    public Provider3 marketingPreferenceProvider;
    public Provider3 nameIndex;
    public Provider3 networkProvider;
    public Provider3 newTicketsHelperProvider;
    public Provider3 notificationHelperProvider;
    public Provider3 notificationIntentFactoryProvider;
    public Provider3 notificationsProvider;
    public Provider3 orderNotificationsProvider;
    public Provider3 paymentChannelMapperProvider;
    public Provider3 paymentCreditCardRepository;
    public Provider3 paymentIdPreference;
    public Provider3 paymentMethodLocalStore;
    public Provider3 preferenceGateProvider;
    public Provider3 pricingProvider;
    public Provider3 productTypeStorageProvider;
    public Provider3 providesDebugNotificationsHelperProvider;
    public Provider3 pushTokenProvider;
    public Provider3 rebookModuleProvider;
    public Provider3 reservationSavedPaymentStore;
    public Provider3 reservationCleanerProvider;
    public Provider3 resourcesProvider;
    public Provider3 restClientExtra;
    public Provider3 routeNavigatorProvider;
    public Provider3 rtiFeatureFlagsProvider;
    public Provider3 scopeProvider;
    public Provider3 screenEventsProvider;
    public Provider3 screenStateProvider;
    public Provider3 searchResultCriteriaStoreProvider;
    public Provider3 searchResultsTrackerProvider;
    public Provider3 selectedCurrencyPreferenceProvider;
    public Provider3 selectedStagingWebBookingHostsPreferenceProvider;
    public Provider3 settingsProvider;
    public Provider3 settingsVariantProvider;
    public Provider3 snowplowConsentPreferenceProvider;
    public Provider3 softUpdateDismissalHolderProvider;
    public Provider3 stagingWebBookingHostsPreferenceProvider;
    public Provider3 startedCountProvider;
    public Provider3 streamFactory;
    public Provider3 trackerInitializerProvider;
    public Provider3 trackerProvider;
    public Provider3 tripInfoPreferenceProvider;
    public Provider3 trustedWebActivityResolverProvider;
    public Provider3 uaProvider;
    public Provider3 updateControllerProvider;
    public Provider3 updateInfoRepositoryProvider;
    public Provider3 widgetProvider;
    public Provider3 webBookingUrlBuilderProvider;

    /**
     * The switching providers come first, then their aliases, then the module lookups. The lazy
     * providers ask AppInjector nothing yet, so building the component stays cheap until a screen
     * reads a field. The two ValueProvider lines near the end are the exception, as they call
     * getTicketDetails() right away.
     */
    public AppComponent(Application application, AppInjector injector) {
        this.application = application;
        this.injector = injector;
        // The second argument is the id the provider class switches on. Screens are spread over
        // both classes: the credit card screen uses ServiceProvider 27 and the Google Pay screen
        // ActivityProvider 5. Moving a type to the other class or to another id changes which
        // factory it gets.
        aboutActivityInjector = new ActivityProvider(this, 16);
        adyenCreditCardActivityInjector = new ServiceProvider(this, 27);
        adyenGooglePayActivityInjector = new ActivityProvider(this, 5);
        adyenIdealActivityInjector = new ActivityProvider(this, 0);
        adyenOnlineBankingPLActivityInjector = new ServiceProvider(this, 29);
        adyenPixActivityInjector = new ActivityProvider(this, 4);
        adyenSofortActivityInjector = new ActivityProvider(this, 1);
        adyenSwishActivityInjector = new ActivityProvider(this, 3);
        adyenZenleRioActivityInjector = new ActivityProvider(this, 8);
        arrivalNotificationInteractionReceiverInjector = new ServiceProvider(this, 20);
        arrivalNotificationReceiverInjector = new ServiceProvider(this, 19);
        autoCompleteStationActivityInjector = new ServiceProvider(this, 7);
        braroBexActivityInjector = new ActivityProvider(this, 11);
        caldaLioActivityInjector = new ServiceProvider(this, 15);
        checkoutActivityInjector = new ActivityProvider(this, 25);
        chooseProductTypeActivityInjector = new ActivityProvider(this, 10);
        cityPickerActivityInjector = new ServiceProvider(this, 8);
        departureNotificationReceiverInjector = new ServiceProvider(this, 23);
        editLuggageActivityInjector = new ActivityProvider(this, 23);
        findTicketActivityInjector = new ServiceProvider(this, 24);
        finishPaymentActivityInjector = new ActivityProvider(this, 26);
        fusionPushServiceInjector = new ServiceProvider(this, 5);
        homeFragmentInjector = new ServiceProvider(this, 16);
        invoiceActivityInjector = new ServiceProvider(this, 2);
        legalNoticeWebViewActivityInjector = new ActivityProvider(this, 17);
        mainActivityInjector = new ActivityProvider(this, 19);
        notificationClickReceiverInjector = new ServiceProvider(this, 4);
        notificationPreferencesActivityInjector = new ActivityProvider(this, 21);
        notificationPreferencesFragmentInjector = new ActivityProvider(this, 22);
        passengerActivityInjector = new ServiceProvider(this, 0);
        payFreeActivityInjector = new ActivityProvider(this, 6);
        payPalActivityInjector = new ActivityProvider(this, 7);
        payUCreditCardActivityInjector = new ServiceProvider(this, 28);
        paymentMethodPickerActivityInjector = new ServiceProvider(this, 1);
        rebookWebViewActivityInjector = new ServiceProvider(this, 25);
        redirectActivityInjector = new ServiceProvider(this, 14);
        registerGeofencingReceiverInjector = new ServiceProvider(this, 22);
        rtiActivityInjector = new ServiceProvider(this, 13);
        rtiNotificationReceiverInjector = new ServiceProvider(this, 6);
        satispayActivityInjector = new ActivityProvider(this, 9);
        searchResultsActivityInjector = new ActivityProvider(this, 12);
        seatReservationActivityInjector = new ActivityProvider(this, 13);
        seatReservationTripsActivityInjector = new ServiceProvider(this, 10);
        settingsActivityInjector = new ActivityProvider(this, 14);
        settingsFragmentInjector = new ActivityProvider(this, 15);
        stationDetailActivityInjector = new ServiceProvider(this, 12);
        // The station location sheet (ComponentFactory 22), which the screens' maps bind under this field.
        citySearchFragmentInjectorProvider = new ServiceProvider(this, 11);
        ticketDetailsActivityInjector = new ServiceProvider(this, 18);
        trampolineTrustedWebActivityInjector = new ServiceProvider(this, 17);
        welvoLiaActivityInjector = new ActivityProvider(this, 27);
        welvoLiaReceiverInjector = new ActivityProvider(this, 24);
        // Each alias line comes after the line that sets its source, because Java rejects reading
        // a final field by its simple name before it is assigned. Both names then hold one
        // provider.
        aboutActivityInjectorProvider = aboutActivityInjector;
        aboutActivityProvider = aboutActivityInjector;
        adyenCreditCardActivityInjectorProvider = adyenCreditCardActivityInjector;
        adyenCreditCardActivityProvider = adyenCreditCardActivityInjector;
        adyenGooglePayActivityInjectorProvider = adyenGooglePayActivityInjector;
        adyenGooglePayActivityProvider = adyenGooglePayActivityInjector;
        adyenIdealActivityInjectorProvider = adyenIdealActivityInjector;
        adyenIdealActivityProvider = adyenIdealActivityInjector;
        adyenOnlineBankingPLActivityInjectorProvider = adyenOnlineBankingPLActivityInjector;
        adyenOnlineBankingPLActivityProvider = adyenOnlineBankingPLActivityInjector;
        adyenPixActivityInjectorProvider = adyenPixActivityInjector;
        adyenPixActivityProvider = adyenPixActivityInjector;
        adyenSofortActivityInjectorProvider = adyenSofortActivityInjector;
        adyenSofortActivityProvider = adyenSofortActivityInjector;
        adyenSwishActivityInjectorProvider = adyenSwishActivityInjector;
        adyenSwishActivityProvider = adyenSwishActivityInjector;
        adyenZenleRioActivityInjectorProvider = adyenZenleRioActivityInjector;
        adyenZenleRioActivityProvider = adyenZenleRioActivityInjector;
        arrivalNotificationInteractionReceiverInjectorProvider = arrivalNotificationInteractionReceiverInjector;
        arrivalNotificationInteractionReceiverProvider = arrivalNotificationInteractionReceiverInjector;
        arrivalNotificationReceiverInjectorProvider = arrivalNotificationReceiverInjector;
        arrivalNotificationReceiverProvider = arrivalNotificationReceiverInjector;
        autoCompleteStationActivityInjectorProvider = autoCompleteStationActivityInjector;
        autoCompleteStationActivityProvider = autoCompleteStationActivityInjector;
        braroBexActivityInjectorProvider = braroBexActivityInjector;
        braroBexActivityProvider = braroBexActivityInjector;
        caldaLioActivityInjectorProvider = caldaLioActivityInjector;
        caldaLioActivityProvider = caldaLioActivityInjector;
        checkoutActivityInjectorProvider = checkoutActivityInjector;
        checkoutActivityProvider = checkoutActivityInjector;
        chooseProductTypeActivityInjectorProvider = chooseProductTypeActivityInjector;
        chooseProductTypeActivityProvider = chooseProductTypeActivityInjector;
        cityPickerActivityInjectorProvider = cityPickerActivityInjector;
        cityPickerActivityProvider = cityPickerActivityInjector;
        departureNotificationReceiverInjectorProvider = departureNotificationReceiverInjector;
        departureNotificationReceiverProvider = departureNotificationReceiverInjector;
        editLuggageActivityInjectorProvider = editLuggageActivityInjector;
        editLuggageActivityProvider = editLuggageActivityInjector;
        findTicketActivityInjectorProvider = findTicketActivityInjector;
        findTicketActivityProvider = findTicketActivityInjector;
        finishPaymentActivityInjectorProvider = finishPaymentActivityInjector;
        finishPaymentActivityProvider = finishPaymentActivityInjector;
        fusionPushServiceInjectorProvider = fusionPushServiceInjector;
        fusionPushServiceProvider = fusionPushServiceInjector;
        homeFragmentInjectorProvider = homeFragmentInjector;
        invoiceActivityInjectorProvider = invoiceActivityInjector;
        invoiceActivityProvider = invoiceActivityInjector;
        legalNoticeWebViewActivityInjectorProvider = legalNoticeWebViewActivityInjector;
        legalNoticeWebViewActivityProvider = legalNoticeWebViewActivityInjector;
        mainActivityInjectorProvider = mainActivityInjector;
        mainActivityProvider = mainActivityInjector;
        notificationClickReceiverInjectorProvider = notificationClickReceiverInjector;
        notificationClickReceiverProvider = notificationClickReceiverInjector;
        notificationPreferencesActivityInjectorProvider = notificationPreferencesActivityInjector;
        notificationPreferencesActivityProvider = notificationPreferencesActivityInjector;
        notificationPreferencesFragmentInjectorProvider = notificationPreferencesFragmentInjector;
        notificationPreferencesFragmentProvider = notificationPreferencesFragmentInjector;
        passengerActivityInjectorProvider = passengerActivityInjector;
        passengerActivityProvider = passengerActivityInjector;
        payFreeActivityInjectorProvider = payFreeActivityInjector;
        payFreeActivityProvider = payFreeActivityInjector;
        payPalActivityInjectorProvider = payPalActivityInjector;
        payPalActivityProvider = payPalActivityInjector;
        payUCreditCardActivityInjectorProvider = payUCreditCardActivityInjector;
        payUCreditCardActivityProvider = payUCreditCardActivityInjector;
        paymentMethodPickerActivityInjectorProvider = paymentMethodPickerActivityInjector;
        paymentMethodPickerActivityProvider = paymentMethodPickerActivityInjector;
        rebookWebViewActivityInjectorProvider = rebookWebViewActivityInjector;
        rebookWebViewActivityProvider = rebookWebViewActivityInjector;
        redirectActivityInjectorProvider = redirectActivityInjector;
        redirectActivityProvider = redirectActivityInjector;
        registerGeofencingReceiverInjectorProvider = registerGeofencingReceiverInjector;
        registerGeofencingReceiverProvider = registerGeofencingReceiverInjector;
        rtiActivityInjectorProvider = rtiActivityInjector;
        rtiActivityProvider = rtiActivityInjector;
        rtiNotificationReceiverInjectorProvider = rtiNotificationReceiverInjector;
        rtiNotificationReceiverProvider = rtiNotificationReceiverInjector;
        satispayActivityInjectorProvider = satispayActivityInjector;
        satispayActivityProvider = satispayActivityInjector;
        searchResultsActivityInjectorProvider = searchResultsActivityInjector;
        searchResultsActivityProvider = searchResultsActivityInjector;
        seatReservationActivityInjectorProvider = seatReservationActivityInjector;
        seatReservationActivityProvider = seatReservationActivityInjector;
        seatReservationTripsActivityInjectorProvider = seatReservationTripsActivityInjector;
        seatReservationTripsActivityProvider = seatReservationTripsActivityInjector;
        settingsActivityInjectorProvider = settingsActivityInjector;
        settingsActivityProvider = settingsActivityInjector;
        settingsFragmentInjectorProvider = settingsFragmentInjector;
        settingsFragmentProvider = settingsFragmentInjector;
        stationDetailActivityInjectorProvider = stationDetailActivityInjector;
        stationDetailActivityProvider = stationDetailActivityInjector;
        ticketDetailsActivityInjectorProvider = ticketDetailsActivityInjector;
        ticketDetailsActivityProvider = ticketDetailsActivityInjector;
        trampolineTrustedWebActivityInjectorProvider = trampolineTrustedWebActivityInjector;
        trampolineTrustedWebActivityProvider = trampolineTrustedWebActivityInjector;
        welvoLiaActivityInjectorProvider = welvoLiaActivityInjector;
        welvoLiaActivityProvider = welvoLiaActivityInjector;
        welvoLiaReceiverInjectorProvider = welvoLiaReceiverInjector;
        welvoLiaReceiverProvider = welvoLiaReceiverInjector;
        // Copies homeFragmentInjector (ServiceProvider 16), so the home screen's injector and the
        // HomeFragment map entry are the same object.
        homeScreenInjector = homeFragmentInjector;
        // instance() wraps the Application in a provider of its own. Five such providers exist,
        // one per field, and each returns the same Application.
        appContext = instance(application);
        applicationContextProvider = instance(application);
        contextProvider = instance(application);
        // Go by the getter, not the field name. fileSystemProvider caches the network module's
        // header interceptor. httpClientProvider and serializerProvider each cache the serializer
        // through separate lazy providers, and each of those calls getSerializer() once.
        fileSystemProvider = lazy(() -> injector.getNetwork().getHeaderInterceptor());
        httpClientProvider = lazy(() -> injector.getNetwork().getSerializer());
        installationIdProviderProvider = lazy(() -> injector.getNetwork().getInstallationIdProvider());
        // The geofencing client, which RegisterGeofencingReceiver's injector (ServiceReceiverInjector 1) reads: the device
        // stand-in, as Play services' own (LocationServices.getGeofencingClient) needs the Play services app.
        locationProvider = lazy(devicelocation.DeviceGeofencingClient::new);
        // The rebooking web screen's configuration (TicketActivityInjector reads it).
        rebookModuleProvider = lazy(() -> new app.rebook.RebookModule(new app.config4.BuildConfigCleaner(injector.getBuildConfig()), injector.getNetwork().getInstallationIdProvider()));
        // The configuration's currencies, cached. selectedCurrencyPreferenceProvider further down
        // makes its own getCurrencies() call and caches getUserCurrency() from that.
        localCurrencyManagerProvider = lazy(() -> injector.getConfiguration().getCurrencies());
        // Built from the Application on the first get(), then the same manager for every reader.
        notificationManagerProvider = lazy(() -> NotificationManagerCompat.from(application));
        provideContextProvider = instance(application);
        searchPreferencesProvider = lazy(() -> injector.getSearch().getSearchPreferences());
        serializerProvider = lazy(() -> injector.getNetwork().getSerializer());
        // injectMembers casts this provider's object to ViewModelProvider.Factory, so
        // getViewModelFactory() has to return one. It is fetched on the first injection and reused
        // by every screen after.
        viewModelFactoryProvider = lazy(injector::getViewModelFactory);
        workManagerProvider = lazy(() -> WorkManager.getInstance(application));
        zoneProvider = instance(application);
        // The same provider object as viewModelFactoryProvider, so both names share one factory.
        viewModelFactory = viewModelFactoryProvider;
        // consentManagerProvider and pushTokenProvider below each call getConsentManager() once,
        // through lazy providers of their own.
        consentManagerProvider = lazy(() -> injector.getConsent().getConsentManager());
        snowplowConsentPreferenceProvider = lazy(() -> injector.getConsent().getSnowplowConsentPreference());
        // The app's analytics facade, under each name the injectors read it by.
        analytics = lazy(injector::getAnalytics);
        // analytics, analyticsProvider, flixAnalyticsProvider, eventBusProvider2,
        // consentRunnerProvider and, further down, eventTrackerProvider are one provider.
        // getAnalytics() therefore runs once for all six names.
        analyticsProvider = analytics;
        flixAnalyticsProvider = analytics;
        eventBusProvider2 = analytics;
        consentRunnerProvider = analytics;
        // What MainActivity is injected with.
        crashReporterProvider = lazy(() -> injector.getMain().getShortcutUtils());
        // The web order module's getAdjustEventKeyProvider(), cached. paymentChannelMapperProvider
        // later shares this provider, while adjustEventKeyProvider builds its own lazy provider
        // over the same call.
        settingsVariantProvider = lazy(() -> injector.getWebOrder().getAdjustEventKeyProvider());
        // updateControllerProvider and networkProvider hold the main module's update controller
        // and soft update store, each fetched once.
        updateControllerProvider = lazy(() -> injector.getMain().getUpdateController());
        networkProvider = lazy(() -> injector.getMain().getSoftUpdateStore());
        // Plain lambdas, not lazy(): every get() asks the main module for the preference again,
        // and nothing is cached here.
        tripInfoPreferenceProvider = () -> injector.getMain().getTripInfoPreference();
        marketingPreferenceProvider = () -> injector.getMain().getMarketingPreference();
        booleanPreferenceProvider = () -> injector.getMain().getFunctionalPushPreference();
        // The orders module's notification helper. notificationHelperProvider further down is a
        // second lazy provider over the same getter, and each keeps its own first answer.
        kernelProvider = lazy(() -> injector.getOrders().getNotificationHelper());
        scopeProvider = lazy(() -> injector.getWebOrder().getReservationStore());
        // The main module's custom tabs launcher, held under the name cacheKeyFactory.
        // customTabsLauncherProvider and aboutDependencyProvider are later set to this same
        // provider.
        cacheKeyFactory = lazy(() -> injector.getMain().getCustomTabsLauncher());
        discountProvider = lazy(() -> injector.getMain().getBrowserSupportConfig());
        // The main module's notification-permission-asked preference and its CardVault, each
        // cached on first use.
        connectionPairProvider = lazy(() -> injector.getMain().getNotificationPermissionAsked());
        cardVaultProvider = lazy(() -> injector.getMain().getCardVault());
        // Fetches the consent manager a second time, cached apart from consentManagerProvider.
        pushTokenProvider = lazy(() -> injector.getConsent().getConsentManager());
        webBookingUrlBuilderProvider = lazy(() -> injector.getMain().getWebBookingUrlBuilder());
        // What the booking tab (HomeFragment) is injected with.
        caldaLioLauncherProvider = lazy(() -> injector.getHome().getCaldaLioLauncher());
        // Reads cacheKeyFactory, so this line must stay below the line that sets it; above it, the
        // field would copy null.
        customTabsLauncherProvider = cacheKeyFactory;
        externalBookingNavigatorProvider = lazy(() -> injector.getHome().getExternalBookingNavigator());
        // The configuration's product types, cached.
        productTypeStorageProvider = lazy(() -> injector.getConfiguration().getProductTypes());
        routeNavigatorProvider = lazy(() -> injector.getHome().getRouteNavigator());
        // The search result criteria store is the search preferences provider itself, so both
        // names share one cached object.
        searchResultCriteriaStoreProvider = searchPreferencesProvider;
        softUpdateDismissalHolderProvider = lazy(() -> injector.getHome().getSoftUpdateDismissalHolder());
        updateInfoRepositoryProvider = lazy(() -> injector.getHome().getUpdateInfoRepository());
        // clientInfoProvider and dialogSettingsProvider back provideClientInfo() and
        // provideDialogSettings(), which return whatever these providers cached.
        clientInfoProvider = lazy(() -> injector.getHome().getClientInfo());
        dialogSettingsProvider = lazy(() -> injector.getHome().getDialogSettings());
        trustedWebActivityResolverProvider = lazy(() -> injector.getHome().getTrustedWebActivityResolver());
        // The web booking's trampoline (TrampolineTrustedWebActivity): the app's Moshi and the page's headers.
        jsonParserProvider = lazy(() -> injector.getNetwork().getMoshi());
        // Holds the main module's web booking headers.
        fallbackHandlerProvider = lazy(() -> injector.getMain().getWebBookingHeaders());

        // What the my tickets, stations and more tabs are injected with.
        ticketsFragmentInjector = new ServiceProvider(this, 26);
        // ordersScreenInjector, myTicketsFragmentInjectorProvider and ordersScreenProvider all
        // become ServiceProvider 26, the provider keyed to TicketListFragment in
        // androidInjectorMap.
        ordersScreenInjector = ticketsFragmentInjector;
        myTicketsFragmentInjectorProvider = ticketsFragmentInjector;
        ordersScreenProvider = ticketsFragmentInjector;
        // ServiceProvider 9, the StationsFragment entry.
        stationListFragmentInjector = new ServiceProvider(this, 9);
        // Not a switching provider: it caches the result of the tabs module's
        // getMoreFragmentInjector() and serves it as MoreFragment's entry in androidInjectorMap.
        // moreFragmentInjectorProvider and supportScreenInjector share it.
        moreFragmentInjector = lazy(() -> injector.getTabs().getMoreFragmentInjector());
        moreFragmentInjectorProvider = moreFragmentInjector;
        supportScreenInjector = moreFragmentInjector;
        // A constructor reference, so each get() builds a new TicketsHelper.
        newTicketsHelperProvider = tickets.TicketsHelper::new;
        // Shares settingsVariantProvider's provider and the object it caches.
        paymentChannelMapperProvider = settingsVariantProvider;
        customTabsLauncherProvider = cacheKeyFactory;
        // The settings screen's (SettingsFragment) currency, distance unit and country.
        selectedCurrencyPreferenceProvider = lazy(() -> injector.getConfiguration().getCurrencies().getUserCurrency());
        // Lambdas that call the tabs module on every get(), so each get() receives the module's
        // answer at that moment.
        distanceUnitPreferenceProvider = () -> injector.getTabs().distanceUnitPreference();
        localeResolverProvider = () -> injector.getTabs().countryCodeResolver();
        // SettingsFragment's clearCart: a currency change clears the booking flow's cart.
        pricingProvider = lazy(() -> injector.getTabs().getReservationCleanup());
        // The reservation's stored answers, which the debug settings screen clears too.
        reservationCleanerProvider = lazy(() -> injector.getTabs().getReservationCleaner());
        // The cart expiry receiver (WelvoLiaReceiver): the booking flow's one cart, the payment under
        // way, the flow's end and the expiry alarm's parts (a new scheduler per injection).
        cartStore = lazy(() -> injector.getSearchResults().getCartHolder());
        // paymentIdPreference and clearWelvoLia hold the tabs module's payment id preference and
        // the search results module's close flow, each fetched once.
        paymentIdPreference = lazy(() -> injector.getTabs().getPaymentIdPreference());
        clearWelvoLia = lazy(() -> injector.getSearchResults().getCloseFlow());
        adjustEventKeyProvider = lazy(() -> injector.getWebOrder().getAdjustEventKeyProvider());
        // A lambda, not lazy(): the serializer is fetched again on each get().
        manualTrackingProvider = () -> injector.getNetwork().getSerializer();
        // Each get() builds a new LongNameLookup over the search preferences as the search module
        // returns them at that point.
        restClientExtra = () -> new search.prefs.LongNameLookup(injector.getSearch().getSearchPreferences());
        // Each get() builds a new Clock2; dateSource() hands out this provider itself.
        dateTimeProvider = app.time.Clock2::new;
        // The about screen's links open in a custom tab or the browser.
        aboutDependencyProvider = cacheKeyFactory;

        // What the search results screen (SearchResultsActivity and its fragments) is injected with.
        searchResultsTrackerProvider = lazy(() -> injector.getSearchResults().getDeeplinkTripStore());
        // uaProvider and externalNavigatorProvider both call getExternalNavigator(), and each lazy
        // provider keeps its own first result.
        uaProvider = lazy(() -> injector.getSearchResults().getExternalNavigator());
        // nameIndex and cartStore each cache the search results module's cart holder through their
        // own lazy provider.
        nameIndex = lazy(() -> injector.getSearchResults().getCartHolder());

        // What the checkout (CheckoutActivity's CheckoutFragment) is injected with.
        checkoutScreenInjector = lazy(() -> injector.getCheckout().getCheckoutScreenInjector());
        // The same provider object as checkoutScreenInjector, so both names share the checkout
        // module's injector.
        checkoutScreenProvider = checkoutScreenInjector;
        // What the shell's screens (deep link redirect, debug settings) are injected with.
        // The ticket import screen that a tickets link opens (FindTicketActivity): the external navigator.
        externalNavigatorProvider = lazy(() -> injector.getSearchResults().getExternalNavigator());
        // Shell and orders module objects for the shell's screens, each cached on first use.
        providesDebugNotificationsHelperProvider = lazy(() -> injector.getShell().getDebugNotificationHelper());
        notificationHelperProvider = lazy(() -> injector.getOrders().getNotificationHelper());
        // A lambda, so the shell module is asked for the geofencing preferences on every get().
        geofencingPreferencesProvider = () -> injector.getShell().geofencingPreferences();
        localOrderStoreProvider = lazy(() -> injector.getTabs().getLocalOrderStore());
        orderNotificationsProvider = lazy(() -> injector.getShell().getOrderNotifications());
        notificationIntentFactoryProvider = lazy(() -> injector.getShell().getNotificationIntentFactory());
        // The consent module's tracker, cached once.
        trackerInitializerProvider = lazy(() -> injector.getConsent().getSnowplowTracker());
        // Hands out Dispatchers.IO. ioDispatcherProvider2 is this same provider, while
        // ioApiProvider and widgetProvider get instance() providers of Dispatchers.IO of their
        // own.
        ioDispatcherProvider = instance(kotlinx.coroutines.Dispatchers.getIO());
        ioDispatcherProvider2 = ioDispatcherProvider;
        // The staging web booking hosts and the selected one, both taken from the shell module and
        // cached.
        stagingWebBookingHostsPreferenceProvider = lazy(() -> injector.getShell().getStagingWebBookingHosts());
        selectedStagingWebBookingHostsPreferenceProvider = lazy(() -> injector.getShell().getSelectedStagingWebBookingHost());
        // What the push service (FusionPushService) and the notification click receiver are injected with.
        adjustInitializerProvider = lazy(() -> injector.getConsent().getAdjustInitializer());
        brazeGuardProvider = lazy(() -> injector.getBraze().getInitializer());
        notificationIntentFactoryProvider = lazy(() -> injector.getMessaging().getNotificationIntentFactory());
        notificationsProvider = lazy(() -> injector.getMessaging().getRebookingSource());
        // preferenceGateProvider is a lambda, so the messaging module is asked again on each
        // get(). startedCountProvider caches the activity counter.
        preferenceGateProvider = () -> injector.getMessaging().preferenceGate();
        startedCountProvider = lazy(injector::getActivityCounter);

        // What the Swish payment screen (AdyenSwishActivity's SwishFragment) is injected with: the analytics, and the
        // Adyen environment and client key of the app's build that its QR code component takes.
        eventTrackerProvider = analytics;
        // Plain lambdas that call the payments module on every get(). The same environment and key
        // are also cached further down under screenStateProvider, screenEventsProvider,
        // fileWatcher and streamFactory, each by a lazy provider of its own.
        dispatchersProvider = () -> injector.getPayments().getAdyenEnvironment();
        resourcesProvider = () -> injector.getPayments().getAdyenClientKey();
        // What the payment screens (the credit card screen's pay step and its Adyen action component) are injected with.
        screenStateProvider = lazy(() -> injector.getPayments().getAdyenEnvironment());
        screenEventsProvider = lazy(() -> injector.getPayments().getAdyenClientKey());
        // The Adyen environment and client key that the online banking form's configuration (app.di.ServiceFactory2 kind 1) is built from.
        fileWatcher = lazy(() -> injector.getPayments().getAdyenEnvironment());
        streamFactory = lazy(() -> injector.getPayments().getAdyenClientKey());
        // The payment method picker (PaymentMethodPickerActivity, app.wiring.MemberInjector kind 1).
        paymentMethodLocalStore = lazy(() -> injector.getPayments().getPaymentMethods());
        // The credit card, PayPal and saved-payment stores and the googlePayAvailability check,
        // each fetched from the payments module once.
        paymentCreditCardRepository = lazy(() -> injector.getPayments().getCreditCardRepository());
        eventBusProvider = lazy(() -> injector.getPayments().getPayPalRepository());
        reservationSavedPaymentStore = lazy(() -> injector.getPayments().getReservationSavedPaymentStore());
        googlePayAvailability = lazy(() -> injector.getPayments().getGooglePayAvailability());
        ioApiProvider = instance(kotlinx.coroutines.Dispatchers.getIO());

        // What the ticket details screen (TicketDetailsActivity and its pages) is injected with.
        maProvider = lazy(() -> injector.getTicketDetails().getRebookingNavigator());
        // Takes contextProvider itself, with kind 9, so contextProvider must be assigned above
        // this line.
        bridgeFactory = new app.telneno.DependencyProvider(contextProvider, 9);
        // The remote config, cached on first get(); provideNetworkHelper() asks AppInjector on
        // each call instead.
        gaugeProvider = lazy(injector::getRemoteConfig);
        // ofInstance takes its object now: getTicketDetails() runs during construction, so the
        // ticket details module must be available before the component is built. batchLoader on
        // the next line does the same.
        fileStore = ValueProvider.ofInstance(injector.getTicketDetails().getAssignedSeatMapFlags());
        batchLoader = ValueProvider.ofInstance(injector.getTicketDetails().getUnassignedSeatMapFlags());
        // The RTI module's clock, cached. authRepository is built over this provider with kind 19
        // and so must come after it.
        bitmapProvider2 = lazy(() -> injector.getRti().getClock());
        settingsProvider = lazy(() -> injector.getTicketDetails().getTripChecklists());
        authRepository = new app.telneno.DependencyProvider(bitmapProvider2, 19);
        // keyboardProvider2 hands out the main-thread dispatcher and widgetProvider hands out
        // Dispatchers.IO.
        keyboardProvider2 = instance(kotlinx.coroutines.Dispatchers.getMain());
        widgetProvider = instance(kotlinx.coroutines.Dispatchers.getIO());
        // The find-ticket screen (FindTicketActivity) leads found tickets to the main screen's ticket list.
        externalNavigatorProvider = lazy(() -> injector.getSearchResults().getExternalNavigator());

    }

    /**
     * Sets the fields every injected screen, sheet and receiver has (its children's injector, the
     * view model factory): what a screen component's injector of a fragment it can't tell more of does.
     */
    @Override
    public void injectMembers(Object target) {
        // The instanceof checks run in this order and the first match wins. An object of none of
        // the four types is left as it is, and a receiver gets only the injector, with no view
        // model factory.
        if (target instanceof app.base.InjectingActivity) {
            app.base.InjectingActivity activity = (app.base.InjectingActivity) target;
            // provideAndroidInjectorMap() asks AppInjector for its dispatcher on every call, so
            // each target gets whatever dispatcher AppInjector returns at that moment.
            activity.androidInjector = provideAndroidInjectorMap();
            // Throws ClassCastException if the cached factory is not a ViewModelProvider.Factory.
            // Every target shares that one cached object.
            activity.viewModelFactory = (androidx.lifecycle.ViewModelProvider.Factory) viewModelFactoryProvider.get();
        } else if (target instanceof app.injection3.InjectedFragment) {
            app.injection3.InjectedFragment fragment = (app.injection3.InjectedFragment) target;
            fragment.androidInjector = provideAndroidInjectorMap();
            fragment.viewModelFactory = (androidx.lifecycle.ViewModelProvider.Factory) viewModelFactoryProvider.get();
        } else if (target instanceof app.injection3.InjectedBottomSheet) {
            app.injection3.InjectedBottomSheet sheet = (app.injection3.InjectedBottomSheet) target;
            sheet.androidInjector = provideAndroidInjectorMap();
            sheet.viewModelFactory = (androidx.lifecycle.ViewModelProvider.Factory) viewModelFactoryProvider.get();
        } else if (target instanceof app.receiver.base.InjectingBroadcastReceiver) {
            ((app.receiver.base.InjectingBroadcastReceiver) target).androidInjector = provideAndroidInjectorMap();
        }
    }

    public Application application() {
        return application;
    }

    /** The feature flags and remote settings the screens read. */
    public RemoteConfig2 provideNetworkHelper() {
        // No caching here: each call goes to AppInjector.
        return injector.getRemoteConfig();
    }

    /**
     * Builds a new BuildConfigResetter on each call over the one buildConfig this component owns;
     * getRepository() does exactly the same.
     */
    public BuildConfigResetter provideTokenRefresher() {
        return new BuildConfigResetter(buildConfig);
    }

    /** What the ticket screens' navigator starts its screens from: the app's context. */
    public navigation.TicketsNavigator navigationConfig() {
        // contextProvider hands out the Application, so the navigator receives the application
        // context and not an activity.
        return new navigation.TicketsNavigator((android.content.Context) contextProvider.get());
    }

    /** The location permission check that the screens' injectors hand their screens. */
    public static app.location.LocationPermissionChecker preferences(AppComponent component) {
        // Static, taking the component as an argument; each call builds a new checker over the
        // Application.
        return new app.location.LocationPermissionChecker((android.content.Context) component.contextProvider.get());
    }

    /** The client's info (app and device) that the home screen's dialog checks read. */
    public Object provideClientInfo() {
        // Returns the home module's object cached by clientInfoProvider, the same one on every
        // call.
        return clientInfoProvider.get();
    }

    /** The settings of the home screen's settings dialog. */
    public Object provideDialogSettings() {
        // Likewise cached, through dialogSettingsProvider.
        return dialogSettingsProvider.get();
    }

    /** The browser that web bookings open in as a trusted web activity. */
    public browser.TrustedWebActivityResolver providePreferredTwaProvider() {
        // The cast throws ClassCastException if the home module's resolver is of another type.
        return (browser.TrustedWebActivityResolver) trustedWebActivityResolverProvider.get();
    }

    /** Clears the local reservation (its payment, passengers and consents) once a booking ends. */
    public static app.booking.store.ReservationCleaner providePiService(AppComponent component) {
        // The cleaner comes from reservationCleanerProvider's cache, so every caller gets the one
        // object the tabs module returned first.
        return (app.booking.store.ReservationCleaner) component.reservationCleanerProvider.get();
    }

    /** The string resources that the notification permission dialog's texts are read from. */
    public theme.StringResolver getLocalStore() {
        // A new StringResolver on each call, over the Application context.
        return new theme.StringResolver((android.content.Context) contextProvider.get());
    }

    /** The location permission check that the geofencing receiver's geofence registration reads. */
    public static app.location.LocationPermissionChecker provideGeofencingDependency(AppComponent component) {
        // Delegates to preferences(), so it too builds a new checker on each call.
        return preferences(component);
    }

    /**
     * The builder of the web booking URLs (MainActivity's): the object of webBookingUrlBuilderProvider,
     * as the type the caller reads it by.
     */
    @SuppressWarnings("unchecked")
    public <T> T provideBookingCoordinator() {
        // The cast to T is not checked here. A caller that assigns the result to a type the
        // builder is not of gets its ClassCastException at its own assignment.
        return (T) webBookingUrlBuilderProvider.get();
    }

    public BuildConfigResetter getRepository() {
        return new BuildConfigResetter(buildConfig);
    }

    /**
     * A new BuildVariantResolver on each call, all reading the one buildConfig.
     */
    public static BuildVariantResolver createRepository(AppComponent component) {
        return new BuildVariantResolver(component.buildConfig);
    }

    /** The source of the current date and time that the map screen's delegate is built with. */
    public static Provider3 dateSource(AppComponent component) {
        // Returns the provider, not a clock, so each get() by the delegate makes a fresh Clock2.
        return component.dateTimeProvider;
    }

    /**
     * The app-level injector: the application's, which injects each type of {@link #androidInjectorMap()}
     * through its factory there and the others through the bindings of {@link AppInjector}.
     */
    public DispatchingAndroidInjector<Object> provideAndroidInjectorMap() {
        // Not cached: each call asks AppInjector for its dispatcher.
        return injector.getDispatcher();
    }

    /**
     * The app-level injector map: each bound type's provider of its injector factory, keyed by class
     * (a screen component's injector adds its own fragments to it).
     */
    public Map<Class<?>, Provider<AndroidInjector.Factory<?>>> androidInjectorMap() {
        // A fresh LinkedHashMap on each call, keeping the order of the put lines, so a screen
        // component that adds its own fragments changes only its copy. For example, HomeFragment
        // maps to homeFragmentInjector, which is ServiceProvider 16.
        Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map = new LinkedHashMap<>();
        put(map, de.braberio.support.ui.about.AboutActivity.class, aboutActivityInjector);
        put(map, de.braberio.payments.ui.creditcard.AdyenCreditCardActivity.class, adyenCreditCardActivityInjector);
        put(map, de.braberio.payments.ui.googlepay.AdyenGooglePayActivity.class, adyenGooglePayActivityInjector);
        put(map, de.braberio.payments.ui.ideal.AdyenIdealActivity.class, adyenIdealActivityInjector);
        put(map, de.braberio.payments.ui.onlinebankingpl.AdyenOnlineBankingPLActivity.class, adyenOnlineBankingPLActivityInjector);
        put(map, de.braberio.payments.ui.pix.AdyenPixActivity.class, adyenPixActivityInjector);
        put(map, de.braberio.payments.ui.sofort.AdyenSofortActivity.class, adyenSofortActivityInjector);
        put(map, de.braberio.payments.ui.swish.AdyenSwishActivity.class, adyenSwishActivityInjector);
        put(map, de.braberio.payments.ui.zenlerio.AdyenZenleRioActivity.class, adyenZenleRioActivityInjector);
        put(map, de.braberio.orders.ui.geofencing.ArrivalNotificationInteractionReceiver.class, arrivalNotificationInteractionReceiverInjector);
        put(map, de.braberio.orders.ui.geofencing.ArrivalNotificationReceiver.class, arrivalNotificationReceiverInjector);
        put(map, de.braberio.connections.ui.autocomplete.station.AutoCompleteStationActivity.class, autoCompleteStationActivityInjector);
        put(map, de.braberio.search.ui.filter.BraroBexActivity.class, braroBexActivityInjector);
        put(map, de.braberio.exploration.ui.caldalio.CaldaLioActivity.class, caldaLioActivityInjector);
        put(map, de.braberio.checkout.ui.CheckoutActivity.class, checkoutActivityInjector);
        put(map, de.braberio.search.ui.producttypes.ChooseProductTypeActivity.class, chooseProductTypeActivityInjector);
        put(map, de.braberio.connections.ui.autocomplete.city.CityPickerActivity.class, cityPickerActivityInjector);
        put(map, de.braberio.orders.ui.departure.DepartureNotificationReceiver.class, departureNotificationReceiverInjector);
        put(map, de.braberio.ancillary.ui.luggage.edit.EditLuggageActivity.class, editLuggageActivityInjector);
        put(map, de.braberio.orders.ui.mytickets.FindTicketActivity.class, findTicketActivityInjector);
        put(map, de.braberio.checkout.ui.finishpayment.FinishPaymentActivity.class, finishPaymentActivityInjector);
        put(map, de.braberio.notification.ui.FusionPushService.class, fusionPushServiceInjector);
        put(map, home.HomeFragment.class, homeFragmentInjector);
        put(map, app.tickets.TicketListFragment.class, ticketsFragmentInjector);
        put(map, app.stations.detail.StationsFragment.class, stationListFragmentInjector);
        put(map, app.more2.MoreFragment.class, moreFragmentInjector);
        put(map, de.braberio.checkout.ui.payment.InvoiceActivity.class, invoiceActivityInjector);
        put(map, de.braberio.support.ui.more.legal.LegalNoticeWebViewActivity.class, legalNoticeWebViewActivityInjector);
        put(map, de.braberio.activity.MainActivity.class, mainActivityInjector);
        put(map, de.braberio.notification.ui.NotificationClickReceiver.class, notificationClickReceiverInjector);
        put(map, de.braberio.settings.ui.notifications.NotificationPreferencesActivity.class, notificationPreferencesActivityInjector);
        put(map, de.braberio.settings.ui.notifications.NotificationPreferencesFragment.class, notificationPreferencesFragmentInjector);
        put(map, de.braberio.checkout.ui.passenger.input.PassengerActivity.class, passengerActivityInjector);
        put(map, de.braberio.payments.ui.free.PayFreeActivity.class, payFreeActivityInjector);
        put(map, de.braberio.payments.ui.paypal.PayPalActivity.class, payPalActivityInjector);
        put(map, de.braberio.payments.ui.payu.PayUCreditCardActivity.class, payUCreditCardActivityInjector);
        put(map, de.braberio.checkout.ui.payment.PaymentMethodPickerActivity.class, paymentMethodPickerActivityInjector);
        put(map, de.braberio.orders.ui.rebooking.RebookWebViewActivity.class, rebookWebViewActivityInjector);
        put(map, de.braberio.deeplink.ui.RedirectActivity.class, redirectActivityInjector);
        put(map, de.braberio.orders.ui.geofencing.RegisterGeofencingReceiver.class, registerGeofencingReceiverInjector);
        put(map, de.braberio.connections.ui.rti.RtiActivity.class, rtiActivityInjector);
        put(map, de.braberio.connections.data.rti.notification.RtiNotificationReceiver.class, rtiNotificationReceiverInjector);
        put(map, de.braberio.payments.ui.satispay.SatispayActivity.class, satispayActivityInjector);
        put(map, de.braberio.search.ui.searchresult.SearchResultsActivity.class, searchResultsActivityInjector);
        put(map, de.braberio.ancillary.ui.seatreservation.vehicle.SeatReservationActivity.class, seatReservationActivityInjector);
        put(map, de.braberio.ancillary.ui.seatreservation.SeatReservationTripsActivity.class, seatReservationTripsActivityInjector);
        put(map, de.braberio.settings.ui.SettingsActivity.class, settingsActivityInjector);
        put(map, de.braberio.settings.ui.SettingsFragment.class, settingsFragmentInjector);
        // StationLocationFragment is keyed to the provider held in
        // citySearchFragmentInjectorProvider, which is ServiceProvider 11.
        put(map, app.station2.StationLocationFragment.class, citySearchFragmentInjectorProvider);
        put(map, de.braberio.connections.ui.stations.StationDetailActivity.class, stationDetailActivityInjector);
        put(map, de.braberio.orders.ui.ticketdetails.TicketDetailsActivity.class, ticketDetailsActivityInjector);
        put(map, de.braberio.hybrid.ui.webbooking.TrampolineTrustedWebActivity.class, trampolineTrustedWebActivityInjector);
        put(map, de.braberio.checkout.ui.welvolia.WelvoLiaActivity.class, welvoLiaActivityInjector);
        put(map, de.braberio.cart.ui.expiration.WelvoLiaReceiver.class, welvoLiaReceiverInjector);
        return map;
    }

    /**
     * Raw types bridge the generic mismatch between Provider3 and
     * Provider<AndroidInjector.Factory<?>>.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void put(Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map, Class<?> type, Provider3 provider) {
        // A null provider adds no entry, so its type is absent from the map rather than mapped to
        // null.
        if (provider != null) {
            // Nothing is checked at this cast. A provider whose get() yields something other than
            // a factory fails only when that object is used as one.
            map.put(type, (Provider) provider);
        }
    }

    private static Provider3 instance(Object value) {
        // The captured value is fixed when the provider is made, and every get() returns it.
        return () -> value;
    }

    /** Creates its object on the first get() and hands the same one out after. */
    private static Provider3 lazy(Supplier<?> create) {
        return new Provider3() {
            // Starts null and becomes non-null once create has returned a non-null object.
            private Object value;

            // synchronized makes a second thread wait while the first one runs create, so create
            // runs once per provider as long as it returns non-null.
            @Override
            public synchronized Object get() {
                // A null result is not cached: create runs again on the next get(), so a module
                // getter that returns null is called on every read.
                if (value == null) {
                    value = create.get();
                }
                return value;
            }
        };
    }
}
