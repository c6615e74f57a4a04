/*
 * Packs many unrelated roles into one class: an integer kind, set by whichever constructor is
 * used, decides what the three untyped slots hold and which methods can be called. Each method
 * casts payload, state and extra to the types its role expects, so calling a method on an instance
 * built for another role fails with a cast error. The consent methods run a ConsentManager through
 * accept-all, deny-all and granular saves. Each of them updates TCF state first, then records
 * service decisions and tracks which layer the action came from. Other roles wire injection for
 * two fragments and an activity, cache the platform locale list under a lock, keep per-thread
 * values, build geofence broadcast intents, turn tracking events into parameter maps, and start a
 * realtime stream when its shared set is non-empty.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.support2

import acm.AdditionalConsentMode
import acmsettings.AcmSettings
import app.consent.flow2.ValueLookup as EventParametersMapper
import app.consent.flow2.ConsentStep
import app.consent.ConsentHandler
import app.consent.flow2.ConsentRunner as EventTracker
import app.analytics.TrackingEvent
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.LocaleList
import android.util.Log
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.FirebaseApp as AppInstance
import app.wiring.AppComponent as AppComponentImpl
import analytics3.ArrivalNotificationData
import app.analytics.adjust.NumberCodecs as ParameterScope
import app.analytics.adjust.AdjustRevenue as RevenueParameter
import app.analytics.adjust.AdjustParameter as ScopedParameter
import app.analytics.adjust.AdjustEventTracker as WebOrderEvent
import app.location.LocationPermissionChecker as AutoCompleteNavigator
import app.cart6.CheckoutFragment as CheckoutStepFragment
import app.city.CityPickerFragment as CitySearchFragment
import com.usercentrics.sdk.ui.PredefinedUIResponse
import consent.ConsentEventType
import consentsdk.ConsentManager
import consentsdk.ConsentType
import consentsdk.UserDecisionMapper
import de.braberio.activity.MainActivity
import de.braberio.ancillary.ui.luggage.edit.EditLuggageActivity
import de.braberio.ancillary.ui.seatreservation.SeatReservationTripsActivity
import de.braberio.ancillary.ui.seatreservation.vehicle.SeatReservationActivity
import de.braberio.cart.ui.expiration.WelvoLiaReceiver
import de.braberio.checkout.ui.CheckoutActivity
import de.braberio.checkout.ui.welvolia.WelvoLiaActivity
import de.braberio.checkout.ui.finishpayment.FinishPaymentActivity
import de.braberio.checkout.ui.passenger.input.PassengerActivity
import de.braberio.checkout.ui.payment.InvoiceActivity
import de.braberio.checkout.ui.payment.PaymentMethodPickerActivity
import de.braberio.connections.data.rti.notification.RtiNotificationReceiver
import de.braberio.connections.ui.autocomplete.city.CityPickerActivity
import de.braberio.connections.ui.autocomplete.station.AutoCompleteStationActivity
import de.braberio.connections.ui.rti.RtiActivity
import de.braberio.connections.ui.stations.StationDetailActivity
import de.braberio.deeplink.ui.RedirectActivity
import de.braberio.exploration.ui.caldalio.CaldaLioActivity
import de.braberio.hybrid.ui.webbooking.TrampolineTrustedWebActivity
import de.braberio.notification.ui.FusionPushService
import de.braberio.notification.ui.NotificationClickReceiver
import de.braberio.orders.ui.departure.DepartureNotificationReceiver
import de.braberio.orders.ui.geofencing.ArrivalNotificationInteractionReceiver
import de.braberio.orders.ui.geofencing.ArrivalNotificationReceiver
import de.braberio.orders.ui.geofencing.RegisterGeofencingReceiver
import de.braberio.orders.ui.mytickets.FindTicketActivity
import de.braberio.orders.ui.rebooking.RebookWebViewActivity
import de.braberio.orders.ui.ticketdetails.TicketDetailsActivity
import de.braberio.payments.ui.creditcard.AdyenCreditCardActivity
import de.braberio.payments.ui.free.PayFreeActivity
import de.braberio.payments.ui.googlepay.AdyenGooglePayActivity
import de.braberio.payments.ui.ideal.AdyenIdealActivity
import de.braberio.payments.ui.zenlerio.AdyenZenleRioActivity
import de.braberio.payments.ui.onlinebankingpl.AdyenOnlineBankingPLActivity
import de.braberio.payments.ui.paypal.PayPalActivity
import de.braberio.payments.ui.payu.PayUCreditCardActivity
import de.braberio.payments.ui.pix.AdyenPixActivity
import de.braberio.payments.ui.satispay.SatispayActivity
import de.braberio.payments.ui.sofort.AdyenSofortActivity
import de.braberio.payments.ui.swish.AdyenSwishActivity
import de.braberio.search.ui.filter.BraroBexActivity
import de.braberio.search.ui.filter.analytics.SnowplowFilterChangesParams
import de.braberio.search.ui.producttypes.ChooseProductTypeActivity
import de.braberio.search.ui.searchresult.SearchResultsActivity
import de.braberio.settings.ui.SettingsActivity
import de.braberio.settings.ui.SettingsFragment
import de.braberio.settings.ui.notifications.NotificationPreferencesActivity
import de.braberio.settings.ui.notifications.NotificationPreferencesFragment
import de.braberio.support.ui.about.AboutActivity
import de.braberio.support.ui.more.legal.LegalNoticeWebViewActivity
import caldalio.CaldaLioFragment as ExplorationFragment
import app.analytics.TrackingEvent as FilterChanges
import dagger.internal.MapBuilder
import com.google.android.gms.location.GeofencingClient as GeofenceClient
import home.HomeFragment
import injection.DispatchingInjector
import injection.MembersInjector
import com.google.firebase.installations.FirebaseInstallations as InstallationIds
import com.usercentrics.sdk.UsercentricsUserInteraction as UserInteraction
import serialization.Serializer as DefaultJsonConverter
import app.lannerio.LegalNoticeFragment
import androidx.compose.ui.text.intl.PlatformLocaleDelegate as LocaleDelegate
import androidx.compose.ui.text.intl.Locale as PlatformLocale
import androidx.compose.ui.text.intl.LocaleList as PlatformLocaleList
import app.more2.MoreFragment
import app.tickets.TicketListFragment as MyTicketsFragment
import androidx.databinding.ObservableBoolean as BooleanState
import app.payment.swish.SwishFragment as PanelFragment
import swish.PaymentMethodNavigator as PanelNavigator
import dagger.internal.DoubleCheck as CachedProvider
import di.provider.SwitchProvider as IndexedProvider
import di.provider.ValueProvider as InstanceFactory
import com.adyen.checkout.qrcode.QRCodeComponent
import javax.inject.Provider
import app.remoteconfig.ConfigCacheClient as ActivatedCache
import configfetch.FetchHandler
import configfetch.FetchMetadata as RealtimeMetadata
import realtime.RealtimeStream
import app.ui.state.Registry as ScreenModule
import app.di.screen.ScreenProviderFactory as ScreenViewModelProvider
import analytics.events.SnowplowTracker as FilterChangesEvent
import journey.search.SearchFilterOption as SearchContext
import app.managebooking.SeatMapFragment
import app.trip3.SeatReservationFragment as SeatReservationTripsFragment
import app.payment.adyen2.WebComponentPaymentFragment as SheetFragment
import snowplow.SnowplowEvent
import app.stations.AutoCompleteStationFragment as StationSearchFragment
import app.analytics3.ServiceHub as PanelSubcomponent
import app.analytics3.ComponentHolder as SheetSubcomponent
import androidx.compose.ui.text.platform.SynchronizedObject as SyncLock
import tcf.ConsentLayer
import tcf.TcfConstants
import tcf.TcfService
import androidx.compose.runtime.internal.ThreadMap
import androidx.compose.runtime.internal.MainThreadId
import token.AuthToken
import token.TokenStatus
import app.travel.TransportFilter as TransferType
import app.checkout5.CheckoutUtils as ItemSpacing
import app.checkout5.CheckoutModelAdapter as UiModule
import variant.ConsentVariant
import vendorids.VendorIds

import java.math.BigDecimal
import java.util.Locale
import java.util.WeakHashMap
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.atomic.AtomicReference

/**
 * Implements four interfaces at once, but each interface method works only for the kinds whose
 * slots it reads. For example, lookup expects kind 3 slots or a String, BigDecimal and String
 * trio, while current expects the SyncLock that only kind 12 puts in extra.
 */
class ThreadLocalHolder : EventParametersMapper, MembersInjector, LocaleDelegate, ConsentHandler {
    // Selects which of the roles below this instance plays; the meaning of the three slots depends on it.
    val kind: Int
    /**
     * First slot. It holds a Context (kind 0), a ConsentManager (kind 6), the AtomicReference of
     * the thread map (kind 8), the component (kinds 9 to 11), the shared set (kind 13), or the
     * last seen platform LocaleList (kind 12).
     */
    var payload: Any? = null
    /**
     * Second slot. It holds the geofencing client, the consent variant, the lock object for
     * thread-map writes, a subcomponent, the RealtimeStream, or the cached locale list, depending
     * on kind.
     */
    var state: Any? = null
    /**
     * Third slot. It holds the controller id string for consent responses, the main thread's value
     * in the thread-local role, a cached provider, the locale lock, or the executor, depending on
     * kind.
     */
    var extra: Any? = null

    /**
     * Generic form that stores the slots unchecked, so the caller must pass values of the types
     * that the methods for the given kind will cast to.
     */
    constructor(payload: Any?, state: Any?, extra: Any?, kind: Int) {
        this.kind = kind
        this.payload = payload
        this.state = state
        this.extra = extra
    }

    /**
     * Derives two observable flags from the transfer type. DIRECT gives state true and extra true,
     * NOT_APPLICABLE gives false and false, and any other value gives state false and extra true.
     */
    constructor(initialTransferType: TransferType) {
        kind = 7
        payload = initialTransferType
        state = BooleanState(initialTransferType == TransferType.DIRECT)
        extra = BooleanState(initialTransferType != TransferType.NOT_APPLICABLE)
    }

    /**
     * Consent role: acceptAll, denyAll and saveDecisions read the manager from payload, branch on
     * the variant in state, and echo the controller id from extra in every response.
     */
    constructor(consentManager: ConsentManager?, variant: ConsentVariant, controllerId: String) {
        kind = 6
        payload = consentManager
        state = variant
        extra = controllerId
    }

    /**
     * Geofence role: createGeofencePendingIntent needs the Context in payload. The client and
     * navigator are only stored here.
     */
    constructor(context: Context, geofencingClient: GeofenceClient, autoCompleteNavigator: AutoCompleteNavigator?) {
        kind = 0
        payload = context
        state = geofencingClient
        extra = autoCompleteNavigator
    }

    /**
     * Kinds not listed below leave all three slots null, so any method that casts a slot to a
     * non-null type will fail on such an instance.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            8 -> {
                // Starts the thread-local role with an empty map, so threads other than the main
                // thread read null until they call setThreadLocal.
                payload = AtomicReference(ThreadMap(0, LongArray(0), arrayOfNulls<Any?>(0)))
                // A private object used only as the monitor in setThreadLocal, so writers from
                // different threads never replace the map at the same time.
                state = Any()
            }
            12 -> {
                // payload and state stay null here, which is what makes the first read of current
                // build the locale list.
                extra = SyncLock()
            }
            14 -> {
                payload = WeakHashMap<Any, Any>()
                state = WeakHashMap<Any, Any>()
                extra = WeakHashMap<Any, Any>()
            }
            else -> {
            }
        }
    }

    /**
     * Realtime role: the same set instance is handed to the RealtimeStream and kept in payload, so
     * whatever the stream adds to or removes from it is exactly what flush checks.
     */
    constructor(backendTracingMode: AppInstance, bag: InstallationIds, failurePolicy: FetchHandler, policy: ActivatedCache, context: Context, instrumentation: RealtimeMetadata, acquisitor: ScheduledExecutorService) {
        kind = 13
        val linkedHashSet = LinkedHashSet<Any>()
        payload = linkedHashSet
        state = RealtimeStream(backendTracingMode, bag, failurePolicy, policy, context, linkedHashSet, instrumentation, acquisitor)
        extra = acquisitor
    }

    /**
     * Kind 9 feeds injectMembers for the sheet fragment. extra is a cached provider over a
     * ScreenViewModelProvider with index 3, so its first result is reused for later calls.
     */
    constructor(moshiModule: AppComponentImpl, overlaysProviderModule: SheetSubcomponent, chromeCustomTabLauncherModule: ScreenModule, moshiProvider: SheetFragment) {
        kind = 9
        payload = moshiModule
        state = overlaysProviderModule
        // Wraps the already-created fragment as a provider so the view-model provider can depend
        // on it like any other binding.
        val instance = InstanceFactory.ofInstance(moshiProvider)
        val dispatchers = moshiModule.dispatchersProvider
        val resources = moshiModule.resourcesProvider
        extra = CachedProvider.provider(ScreenViewModelProvider(chromeCustomTabLauncherModule, instance, dispatchers, resources, 3))
    }

    /**
     * Kind 10 is the same wiring for the panel fragment, but with index 2 and the UiModule.
     * injectMembers hands the resulting cached provider straight to the fragment.
     */
    internal constructor(name: AppComponentImpl, saveChoicesRequestDataUseCaseFactory: PanelSubcomponent, cookieFormatterProvider: UiModule, moshiProvider: PanelFragment) {
        kind = 10
        payload = name
        state = saveChoicesRequestDataUseCaseFactory
        val instance = InstanceFactory.ofInstance(moshiProvider)
        val dispatchers = name.dispatchersProvider
        val resources = name.resourcesProvider
        extra = CachedProvider.provider(ScreenViewModelProvider(cookieFormatterProvider, instance, dispatchers, resources, 2))
    }

    /**
     * Kind 11 serves the legal-notice activity. extra is an IndexedProvider pointing back at this
     * instance, and createComponentMap registers it for LegalNoticeFragment.
     */
    constructor(chromeCustomTabLauncherModule: AppComponentImpl) {
        kind = 11
        state = this
        payload = chromeCustomTabLauncherModule
        extra = IndexedProvider(11, this)
    }

    /**
     * Assembles an AuthToken from the slots cast to String?, Long? and TokenStatus?, so it only
     * works on instances whose slots hold those types or null.
     */
    fun build(): AuthToken {
        if (!"".isEmpty()) {
            throw IllegalStateException("Missing required properties:" + "")
        }
        return AuthToken(payload as String?, state as Long?, extra as TokenStatus?)
    }

    /**
     * Dispatches on kind: 9 fills a sheet fragment, 10 fills a panel fragment, and any other kind
     * is treated as the legal-notice activity. That last branch needs kind 11 data, because
     * createComponentMap casts extra to IndexedProvider.
     */
    override fun injectMembers(instance: Any?) {
        when (kind) {
            9 -> {
                val fragment = instance as SheetFragment
                fragment.androidInjector = (state as SheetSubcomponent).idealInjector()
                // The factory is fetched from the component's provider at injection time, so each
                // injected fragment gets whatever that provider returns then.
                fragment.viewModelFactory = (payload as AppComponentImpl).viewModelFactoryProvider.get() as ViewModelProvider.Factory
                fragment.paymentExternalNavigator = ItemSpacing(20)
                // The action component is wrapped lazily, so the cached provider built in the
                // constructor runs only on first access.
                fragment.actionComponent = CachedProvider.lazy(extra as Provider<*>)
            }
            10 -> {
                val fragment = instance as PanelFragment
                val component = payload as AppComponentImpl
                // This fragment gets the component's own injector map, while kind 9 takes its
                // injector from the subcomponent in state.
                fragment.androidInjector = component.provideAndroidInjectorMap()
                fragment.viewModelFactory = component.viewModelFactoryProvider.get() as ViewModelProvider.Factory
                fragment.analytics = component.eventTrackerProvider.get() as EventTracker
                // The navigator works on the fragment's own Swish activity, as that activity's
                // scope builds it (ActivityScopedProvider id 7).
                fragment.navigator = PanelNavigator(fragment.requireActivity() as AdyenSwishActivity)
                fragment.paymentExternalNavigator = ItemSpacing(20)
                @Suppress("UNCHECKED_CAST")
                fragment.qrCodeComponent = extra as Provider<QRCodeComponent>
            }
            else -> {
                val activity = instance as LegalNoticeWebViewActivity
                // Builds a fresh injector map on every injection rather than keeping one. The
                // activity's injector therefore covers every class listed in createComponentMap.
                activity.androidInjector = createComponentMap()
                activity.viewModelFactory = (payload as AppComponentImpl).viewModelFactoryProvider.get() as ViewModelProvider.Factory
            }
        }
    }

    /**
     * Needs kind 12. The default list is read outside the lock, and the cache check and update
     * happen inside it, so concurrent callers never see payload and state from different rebuilds.
     * Example: on the first call both slots are null and the list is built. A later call with the
     * same LocaleList instance returns the cached list without building a new one.
     */
    override val current: PlatformLocaleList get() {
        val default = LocaleList.getDefault()
        return synchronized(extra as SyncLock) {
            val current = state as PlatformLocaleList?
            // Rebuild only when the system locale list instance has changed.
            if (current == null || default !== payload as LocaleList?) {
                // Converts each platform locale in order, so the result keeps the system's
                // preference order. For example, a two-entry system list gives two wrapped locales
                // at indices 0 and 1.
                val size = default.size()
                val locales = ArrayList<PlatformLocale>(size)
                for (i in 0 until size) {
                    locales.add(PlatformLocale(default[i]))
                }
                val localeList = PlatformLocaleList(locales)
                // Stores the source instance next to its conversion, so the identity check above
                // can tell whether the cached list still matches.
                payload = default
                state = localeList
                localeList
            } else {
                current
            }
        }
    }

    /**
     * Locale.forLanguageTag does not throw on malformed input. A tag such as en_US yields the
     * undetermined locale, so the method only logs and still returns that locale.
     */
    override fun parseLanguageTag(languageTag: String): Locale {
        val locale = Locale.forLanguageTag(languageTag)
        if (locale.toLanguageTag() == "und") {
            Log.e(
                "Locale",
                "The language tag " + languageTag
                    + " is not well-formed. Locale is resolved to Undetermined. Note that underscore '_' is not a valid subtag delimiter and must be replaced with '-'.",
            )
        }
        return locale
    }

    /**
     * The variant ordinal picks the regime. Ordinal 0 accepts every service, 1 records a CCPA
     * choice of not opting out, and 2 also updates TCF state before accepting services. Any other
     * ordinal throws.
     */
    override fun acceptAll(fromLayer: ConsentLayer): PredefinedUIResponse {
        val consentManager = payload as ConsentManager
        val list = when ((state as ConsentVariant).ordinal) {
            0 -> consentManager.acceptAllServices(ConsentType.EXPLICIT)
            1 -> consentManager.saveOptOutForCcpa(false, ConsentType.EXPLICIT)
            2 -> {
                val consentType = ConsentType.EXPLICIT
                val tcfAvailable = consentManager.isTcfAvailable()
                val container = consentManager.container
                // When TCF is unavailable the method only logs, and it still accepts all services
                // below, so callers get a response either way.
                if (tcfAvailable) {
                    // Additional consent mode is updated only when its settings report enabled.
                    if ((container.acmSettings.value as AcmSettings).isEnabled()) {
                        (container.additionalConsentMode.value as AdditionalConsentMode).acceptAll()
                    }
                    val tcfService = consentManager.getTcfService() as TcfService
                    // Wraps the TCF work so that a missing state or settings, which the non-null
                    // assertions turn into exceptions, is logged instead of stopping the service
                    // acceptance and tracking that follow.
                    val result = runCatching {
                        val tcfState = tcfService.state!!
                        val purposeIds = LinkedHashSet<Int>()
                        val consentedVendorIds = ArrayList<Int>()
                        val vendorsWithoutPurposes = ArrayList<Int>()
                        val legitimateInterestVendorIds = ArrayList<Int>()
                        val legitimateInterestPurposeIds = LinkedHashSet<Int>()
                        val vendors = tcfService.getVendors()
                        val excludedVendorIds = TcfConstants.EXCLUDED_VENDOR_IDS
                        // Example: vendor 1 with purposes 1 and 2, vendor 2 with none, and vendor
                        // 3 excluded give consented [1], unset [2], legitimate interest [1, 2] and
                        // purposes {1, 2}. Vendor 3 is skipped.
                        for (vendor in vendors) {
                            val vendorId = vendor.d
                            val purposes = vendor.i
                            // Excluded vendors keep their current state.
                            if (excludedVendorIds.contains(vendorId)) {
                                continue
                            }
                            if (purposes.isNotEmpty()) {
                                consentedVendorIds.add(vendor.d)
                                purposeIds.addAll(purposes.map { it.a })
                            } else {
                                vendorsWithoutPurposes.add(vendor.d)
                            }
                            legitimateInterestVendorIds.add(vendor.d)
                            legitimateInterestPurposeIds.addAll(vendor.f.map { it.a })
                        }
                        val settings = tcfService.getSettings()!!
                        // Applies the vendor list to the settings before the consent bits are
                        // written.
                        tcfService.applyVendorIds(settings, VendorIds.of(vendors))
                        tcfState.vendorConsents.setAll(consentedVendorIds)
                        tcfState.vendorConsents.unsetAll(vendorsWithoutPurposes)
                        tcfState.vendorLegitimateInterests.setAll(legitimateInterestVendorIds)
                        tcfState.vendorLegitimateInterests.unsetAll(ArrayList<Int>())
                        val configuredPurposeIds = tcfService.purposeConfig.purposeIds
                        // Purpose consents and purpose legitimate interests are both passed
                        // through filterIds against the configured purpose ids, not written raw.
                        tcfState.purposeConsents.setAll(TcfService.filterIds(purposeIds, configuredPurposeIds))
                        tcfState.purposeLegitimateInterests.setAll(TcfService.filterIds(legitimateInterestPurposeIds, configuredPurposeIds))
                        // Settings are read again after applyVendorIds. When the flag checked here
                        // is set, both legitimate-interest sets just filled above are emptied
                        // again.
                        val currentSettings = tcfService.getSettings()!!
                        if (currentSettings.A) {
                            tcfState.vendorLegitimateInterests.values.clear()
                            tcfState.purposeLegitimateInterests.values.clear()
                        }
                        tcfState.specialFeatureOptIns.setAll(tcfService.getSpecialFeatureIds())
                        // Stored last, so the saved choices include every bit set above, tagged
                        // with the originating layer.
                        tcfService.storeChoices(fromLayer)
                    }
                    val error = result.exceptionOrNull()
                    if (error != null) {
                        val message = "Something went wrong with TCF acceptAllDisclosed method: $error"
                        tcfService.logger.error(message, error)
                    }
                } else {
                    container.logger().error("You *must* have the TCF settings enabled to do this operation: " + "acceptAllForTCF", null)
                }
                // Service acceptance runs after the TCF block whether it succeeded, failed or was
                // skipped, and its result becomes the response list.
                consentManager.acceptAllServices(consentType)
            }
            else -> throw NoWhenBranchMatchedException()
        }
        // The tracked event depends only on whether the call came from the first layer; any other
        // layer counts as second.
        consentManager.track(if (fromLayer == ConsentLayer.FIRST_LAYER) ConsentEventType.ACCEPT_ALL_FIRST_LAYER else ConsentEventType.ACCEPT_ALL_SECOND_LAYER)
        // extra must be the controller id string given at construction.
        return PredefinedUIResponse(UserInteraction.ACCEPT_ALL, list, extra as String)
    }

    /**
     * Needs kind 11 data: the component in payload supplies 58 injector providers and extra
     * supplies the one for LegalNoticeFragment. The initial size of 59 equals the number of put
     * calls below, so adding an entry means raising it.
     */
    fun createComponentMap(): DispatchingInjector {
        val builder = MapBuilder.newMapBuilder<Class<*>, Any?>(59)
        val moshiModule = payload as AppComponentImpl
        builder.put(SeatReservationTripsActivity::class.java, moshiModule.seatReservationTripsActivityInjectorProvider)
        builder.put(SeatReservationTripsFragment::class.java, moshiModule.seatReservationTripsFragmentInjectorProvider)
        builder.put(SeatMapFragment::class.java, moshiModule.seatMapFragmentInjectorProvider)
        builder.put(SeatReservationActivity::class.java, moshiModule.seatReservationActivityInjectorProvider)
        builder.put(EditLuggageActivity::class.java, moshiModule.editLuggageActivityInjectorProvider)
        builder.put(WelvoLiaReceiver::class.java, moshiModule.welvoLiaReceiverInjectorProvider)
        builder.put(CheckoutActivity::class.java, moshiModule.checkoutActivityInjectorProvider)
        builder.put(FinishPaymentActivity::class.java, moshiModule.finishPaymentActivityInjectorProvider)
        builder.put(WelvoLiaActivity::class.java, moshiModule.welvoLiaActivityInjectorProvider)
        builder.put(PassengerActivity::class.java, moshiModule.passengerActivityInjectorProvider)
        builder.put(PaymentMethodPickerActivity::class.java, moshiModule.paymentMethodPickerActivityInjectorProvider)
        builder.put(InvoiceActivity::class.java, moshiModule.invoiceActivityInjectorProvider)
        builder.put(CheckoutStepFragment::class.java, moshiModule.checkoutStepFragmentInjectorProvider)
        builder.put(NotificationClickReceiver::class.java, moshiModule.notificationClickReceiverInjectorProvider)
        builder.put(FusionPushService::class.java, moshiModule.fusionPushServiceInjectorProvider)
        builder.put(RtiNotificationReceiver::class.java, moshiModule.rtiNotificationReceiverInjectorProvider)
        builder.put(AutoCompleteStationActivity::class.java, moshiModule.autoCompleteStationActivityInjectorProvider)
        builder.put(CityPickerActivity::class.java, moshiModule.cityPickerActivityInjectorProvider)
        builder.put(StationSearchFragment::class.java, moshiModule.stationSearchFragmentInjectorProvider)
        builder.put(CitySearchFragment::class.java, moshiModule.citySearchFragmentInjectorProvider)
        builder.put(StationDetailActivity::class.java, moshiModule.stationDetailActivityInjectorProvider)
        builder.put(RtiActivity::class.java, moshiModule.rtiActivityInjectorProvider)
        builder.put(RedirectActivity::class.java, moshiModule.redirectActivityInjectorProvider)
        builder.put(CaldaLioActivity::class.java, moshiModule.caldaLioActivityInjectorProvider)
        builder.put(ExplorationFragment::class.java, moshiModule.explorationFragmentInjectorProvider)
        builder.put(TrampolineTrustedWebActivity::class.java, moshiModule.trampolineTrustedWebActivityInjectorProvider)
        builder.put(TicketDetailsActivity::class.java, moshiModule.ticketDetailsActivityInjectorProvider)
        builder.put(ArrivalNotificationReceiver::class.java, moshiModule.arrivalNotificationReceiverInjectorProvider)
        builder.put(ArrivalNotificationInteractionReceiver::class.java, moshiModule.arrivalNotificationInteractionReceiverInjectorProvider)
        builder.put(RegisterGeofencingReceiver::class.java, moshiModule.registerGeofencingReceiverInjectorProvider)
        builder.put(DepartureNotificationReceiver::class.java, moshiModule.departureNotificationReceiverInjectorProvider)
        builder.put(FindTicketActivity::class.java, moshiModule.findTicketActivityInjectorProvider)
        builder.put(RebookWebViewActivity::class.java, moshiModule.rebookWebViewActivityInjectorProvider)
        builder.put(MyTicketsFragment::class.java, moshiModule.myTicketsFragmentInjectorProvider)
        builder.put(AdyenCreditCardActivity::class.java, moshiModule.adyenCreditCardActivityInjectorProvider)
        builder.put(PayUCreditCardActivity::class.java, moshiModule.payUCreditCardActivityInjectorProvider)
        builder.put(AdyenOnlineBankingPLActivity::class.java, moshiModule.adyenOnlineBankingPLActivityInjectorProvider)
        builder.put(AdyenIdealActivity::class.java, moshiModule.adyenIdealActivityInjectorProvider)
        builder.put(AdyenSofortActivity::class.java, moshiModule.adyenSofortActivityInjectorProvider)
        builder.put(AdyenSwishActivity::class.java, moshiModule.adyenSwishActivityInjectorProvider)
        builder.put(AdyenPixActivity::class.java, moshiModule.adyenPixActivityInjectorProvider)
        builder.put(AdyenGooglePayActivity::class.java, moshiModule.adyenGooglePayActivityInjectorProvider)
        builder.put(PayFreeActivity::class.java, moshiModule.payFreeActivityInjectorProvider)
        builder.put(PayPalActivity::class.java, moshiModule.payPalActivityInjectorProvider)
        builder.put(AdyenZenleRioActivity::class.java, moshiModule.adyenZenleRioActivityInjectorProvider)
        builder.put(SatispayActivity::class.java, moshiModule.satispayActivityInjectorProvider)
        builder.put(ChooseProductTypeActivity::class.java, moshiModule.chooseProductTypeActivityInjectorProvider)
        builder.put(BraroBexActivity::class.java, moshiModule.braroBexActivityInjectorProvider)
        builder.put(SearchResultsActivity::class.java, moshiModule.searchResultsActivityInjectorProvider)
        builder.put(SettingsActivity::class.java, moshiModule.settingsActivityInjectorProvider)
        builder.put(SettingsFragment::class.java, moshiModule.settingsFragmentInjectorProvider)
        builder.put(AboutActivity::class.java, moshiModule.aboutActivityInjectorProvider)
        builder.put(LegalNoticeWebViewActivity::class.java, moshiModule.legalNoticeWebViewActivityInjectorProvider)
        builder.put(MoreFragment::class.java, moshiModule.moreFragmentInjectorProvider)
        builder.put(MainActivity::class.java, moshiModule.mainActivityInjectorProvider)
        builder.put(HomeFragment::class.java, moshiModule.homeFragmentInjectorProvider)
        builder.put(NotificationPreferencesActivity::class.java, moshiModule.notificationPreferencesActivityInjectorProvider)
        builder.put(NotificationPreferencesFragment::class.java, moshiModule.notificationPreferencesFragmentInjectorProvider)
        // Uses this instance's own IndexedProvider instead of a component provider, which is why
        // only kind 11 can build this map.
        builder.put(LegalNoticeFragment::class.java, extra as IndexedProvider)
        val injectors = builder.build()
        return DispatchingInjector(injectors)
    }

    /**
     * Needs kind 0, with the Context in payload. The trip is encoded both as extras and as the
     * intent data.
     */
    fun createGeofencePendingIntent(arrivalNotification: ArrivalNotificationData): PendingIntent {
        val context = payload as Context
        val intent = Intent(context, ArrivalNotificationReceiver::class.java)
        val isTransfer = arrivalNotification.isTransfer
        val tripUid = arrivalNotification.tripUid
        val uri = if (isTransfer) Uri.parse("tripUid://${tripUid}:transfer") else Uri.parse("tripUid://${tripUid}")
        intent.apply {
            putExtra("order_uid", arrivalNotification.orderUid)
            putExtra("trip_uid", tripUid)
            putExtra("trip_arrival_station_name", arrivalNotification.arrivalStationName)
            putExtra("trip_arrival_station_latitude", arrivalNotification.arrivalStationLatitude)
            putExtra("trip_arrival_station_longitude", arrivalNotification.arrivalStationLongitude)
            putExtra("is_transfer", isTransfer)
            data = uri
            action = "AddGeofence.action.ACTION_ADD_GEOFENCING_EVENT"
        }
        // FLAG_UPDATE_CURRENT replaces the extras of a matching existing PendingIntent.
        // FLAG_MUTABLE lets the sender add fields to the intent when the broadcast fires.
        return PendingIntent.getBroadcast(context, 1209, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
    }

    /**
     * Kind 3 maps a filter-change event to one Snowplow entry. Every other kind is treated as a
     * successful web order and mapped to six Adjust parameters. Either branch throws
     * IllegalStateException when the event is not the type it handles.
     */
    override fun lookup(event: ConsentStep): Map<String, Any?> {
        when (kind) {
            3 -> {
                if (event !is FilterChangesEvent) {
                    throw IllegalStateException("Search results filter changes event is not supported for $event")
                }
                val snowplowEvent = SnowplowEvent("Search Interactions", "search.results.filters_set")
                // Needs kind 3 slots: the search option in payload, the serializer in state, and
                // the filter-change event in extra.
                snowplowEvent.label = (payload as SearchContext).value
                val params = (extra as FilterChanges).params as SnowplowFilterChangesParams
                // The property is the filter parameters serialized by the converter from state.
                snowplowEvent.property = (state as DefaultJsonConverter).serialize(SnowplowFilterChangesParams::class.java, params)
                return mapOf("snowplow_event" to snowplowEvent)
            }
            else -> {
                if (event !is WebOrderEvent) {
                    throw IllegalStateException("Adjust Successful web order event is not supported for $event")
                }
                // Every parameter except revenue is sent with the callback-and-partner scope.
                val scope = ParameterScope.CallbackAndPartner
                val orderId = payload as String
                val orderIdParameter = "order_id" to ScopedParameter(orderId, scope)
                // The same order id goes out under two keys: order_id and OrderId.
                val legacyOrderIdParameter = "OrderId" to ScopedParameter(orderId, scope)
                val revenue = state as BigDecimal
                val revenueParameter = "Revenue_Key" to RevenueParameter(revenue.toDouble())
                val contentTypeParameter = "fb_content_type" to ScopedParameter("[\"hotel\",\"destination\"]", scope)
                val currency = extra as String
                val currencyParameter = "fb_currency" to ScopedParameter(currency, scope)
                val valueToSum: Double = revenue.toDouble()
                val valueToSumParameter = ScopedParameter(valueToSum, scope)
                // Six entries in total. Revenue appears both as Revenue_Key and as _valueToSum,
                // from the same converted amount.
                return mapOf(
                    orderIdParameter,
                    legacyOrderIdParameter,
                    revenueParameter,
                    contentTypeParameter,
                    currencyParameter,
                    "_valueToSum" to valueToSumParameter,
                )
            }
        }
    }

    /**
     * Ordinals 0 and 1 both save the decisions through the GDPR mapping. Ordinal 2 also maps the
     * decisions for TCF and applies them first. Any other ordinal throws.
     */
    override fun saveDecisions(fromLayer: ConsentLayer, decisions: ArrayList<*>): PredefinedUIResponse {
        decisions.isEmpty()
        val consentManager = payload as ConsentManager
        val list = when ((state as ConsentVariant).ordinal) {
            0 -> consentManager.saveDecisions(UserDecisionMapper.Companion.userDecisionsGDPR(decisions), ConsentType.EXPLICIT)
            1 -> consentManager.saveDecisions(UserDecisionMapper.Companion.userDecisionsGDPR(decisions), ConsentType.EXPLICIT)
            2 -> {
                val companion = UserDecisionMapper.Companion
                val tcfDecisions = companion.userDecisionsTCF(decisions)
                val serviceDecisions = companion.userDecisionsGDPR(decisions)
                val consentType = ConsentType.EXPLICIT
                val tcfAvailable = consentManager.isTcfAvailable()
                val container = consentManager.container
                if (tcfAvailable) {
                    if ((container.acmSettings.value as AcmSettings).isEnabled()) {
                        // Only providers whose consent is exactly true are kept. For example,
                        // providers 5 (true), 6 (false) and 7 (null) give [5].
                        val consentedProviderIds = ArrayList<Int>()
                        for (provider in tcfDecisions.adTechProviders) {
                            val id = if (provider.consent != true) null else provider.id
                            if (id != null) {
                                consentedProviderIds.add(id)
                            }
                        }
                        (container.additionalConsentMode.value as AdditionalConsentMode).setConsentedProviders(consentedProviderIds)
                    }
                    val tcfService = consentManager.getTcfService() as TcfService
                    // Order matters here: purposes, special features and vendors are updated from
                    // the resolved decisions before applyVendorIds. The choices are stored last.
                    val result = runCatching {
                        val settings = tcfService.getSettings()!!
                        val resolved = tcfService.resolveDecisions(tcfDecisions)
                        tcfService.updatePurposes(resolved.purposes)
                        tcfService.updateSpecialFeatures(resolved.specialFeatures)
                        tcfService.updateVendors(resolved.vendors)
                        val currentSettings = tcfService.getSettings()!!
                        tcfService.applyVendorIds(currentSettings, VendorIds.of(tcfService.getVendors()))
                        // Unlike acceptAll, the flag is read from settings fetched before the
                        // updates.
                        if (settings.A) {
                            val tcfState = tcfService.state!!
                            tcfState.vendorLegitimateInterests.values.clear()
                            val tcfState2 = tcfService.state!!
                            tcfState2.purposeLegitimateInterests.values.clear()
                        }
                        tcfService.storeChoices(fromLayer)
                    }
                    val error = result.exceptionOrNull()
                    if (error != null) {
                        val message = "Something went wrong with TCF updateChoices method: $error"
                        tcfService.logger.error(message, error)
                    }
                } else {
                    container.logger().error("You *must* have the TCF settings enabled to do this operation: " + "saveDecisionsForTCF", null)
                }
                // Service decisions are saved even if the TCF block failed or was skipped, and
                // their result is the response list.
                consentManager.saveDecisions(serviceDecisions, consentType)
            }
            else -> throw NoWhenBranchMatchedException()
        }
        consentManager.track(if (fromLayer == ConsentLayer.FIRST_LAYER) ConsentEventType.SAVE_FIRST_LAYER else ConsentEventType.SAVE_SECOND_LAYER)
        return PredefinedUIResponse(UserInteraction.GRANULAR, list, extra as String)
    }

    /**
     * Needs kind 8. Reads take no lock: the main thread reads extra, and other threads read
     * whichever map the AtomicReference holds at that moment.
     */
    fun getThreadLocal(): Any? {
        val id = Thread.currentThread().id
        val value: Any?
        // The main thread keeps its value in a plain field; other threads use the shared map.
        if (id == MainThreadId) {
            value = extra
        } else {
            val threadMap = (payload as AtomicReference<*>).get() as ThreadMap
            // A thread that has never called setThreadLocal reads null. A stored null reads the
            // same way.
            value = threadMap.get(id)
        }
        return value
    }

    /**
     * Ordinal 0 denies every service, 1 records a CCPA opt-out, and 2 also clears TCF state before
     * denying services. Any other ordinal throws.
     */
    override fun denyAll(fromLayer: ConsentLayer): PredefinedUIResponse {
        val consentManager = payload as ConsentManager
        val list = when ((state as ConsentVariant).ordinal) {
            0 -> consentManager.denyAllServices(ConsentType.EXPLICIT)
            1 -> consentManager.saveOptOutForCcpa(true, ConsentType.EXPLICIT)
            2 -> {
                val consentType = ConsentType.EXPLICIT
                val tcfAvailable = consentManager.isTcfAvailable()
                val container = consentManager.container
                if (tcfAvailable) {
                    if ((container.acmSettings.value as AcmSettings).isEnabled()) {
                        val additionalConsentMode = container.additionalConsentMode.value as AdditionalConsentMode
                        // Unlike the accept path, this path also requires the mode to report
                        // available before it clears the consented providers.
                        if (additionalConsentMode.isAvailable()) {
                            additionalConsentMode.setConsentedProviders(emptyList())
                        }
                    }
                    val tcfService = consentManager.getTcfService() as TcfService
                    val result = runCatching {
                        val tcfState = tcfService.state!!
                        // Vendor consents and legitimate interests are cleared entirely. Purposes
                        // and special features are unset by the ids the service lists.
                        tcfState.vendorConsents.values.clear()
                        tcfState.vendorLegitimateInterests.values.clear()
                        tcfState.purposeConsents.unsetAll(tcfService.getPurposeIds())
                        tcfState.purposeLegitimateInterests.unsetAll(tcfService.getPurposeIds())
                        tcfState.specialFeatureOptIns.unsetAll(tcfService.getSpecialFeatureIds())
                        val settings = tcfService.getSettings()!!
                        tcfService.applyVendorIds(settings, VendorIds.of(tcfService.getVendors()))
                        tcfService.storeChoices(fromLayer)
                    }
                    val error = result.exceptionOrNull()
                    if (error != null) {
                        val message = "Something went wrong with TCF denyAllDisclosed method: $error"
                        tcfService.logger.error(message, error)
                    }
                } else {
                    container.logger().error("You *must* have the TCF settings enabled to do this operation: " + "denyAllForTCF", null)
                }
                // Services are denied whatever happened in the TCF block, and that result is
                // returned.
                consentManager.denyAllServices(consentType)
            }
            else -> throw NoWhenBranchMatchedException()
        }
        consentManager.track(if (fromLayer == ConsentLayer.FIRST_LAYER) ConsentEventType.DENY_ALL_FIRST_LAYER else ConsentEventType.DENY_ALL_SECOND_LAYER)
        return PredefinedUIResponse(UserInteraction.DENY_ALL, list, extra as String)
    }

    /**
     * Main-thread writes go to extra without locking. Other threads write under the lock object in
     * state. If trySet does not report success, a new map from newWith is published through the
     * AtomicReference, so getThreadLocal sees either the old map or the new one.
     */
    @Suppress("UNCHECKED_CAST")
    fun setThreadLocal(value: Any?) {
        val id = Thread.currentThread().id
        if (id == MainThreadId) {
            extra = value
        } else {
            // state must be the lock object set up by the kind 8 constructor. On any other
            // instance it is null or unrelated, and the non-null assertion fails.
            synchronized(state!!) {
                val atomicReference = payload as AtomicReference<ThreadMap>
                val threadMap = atomicReference.get()
                if (threadMap.trySet(id, value)) {
                    return
                }
                atomicReference.set(threadMap.newWith(id, value))
            }
        }
    }

    /**
     * Needs kind 13. It is synchronized on this instance, so concurrent flushes run one at a time,
     * and the stream starts only while the shared set has entries.
     */
    @Synchronized
    fun flush() {
        if (!(payload as LinkedHashSet<*>).isEmpty()) {
            (state as RealtimeStream).start(0L)
        }
    }
}
