/*
 * Each instance does one job, picked by the integer kind its constructor sets, and the five
 * untyped slots config, cache, label, queue and registry hold whatever that job needs. Every
 * method casts those slots to the types its own job expects, so it works only on an instance built
 * by the matching constructor; a cast fails when a slot holds something else. The jobs include
 * assembling an HTTP request, resolving call adapters and body converters behind interface
 * proxies, posting bytes over HTTPS, a topic-id queue reloaded from SharedPreferences, sending
 * stored checkout analytics, injecting four payment and realtime activities, and forwarding
 * annotation visits. The companion object builds JSON analytics payloads and creates the reloaded
 * topic queue.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.analytics3

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.U_2
import androidx.lifecycle.ViewModelProvider
import androidx.room.Room
import app.adyen.analytics.AnalyticsPlatformInfo
import app.adyen.analytics.AnalyticsSourceInfo
import app.adyen.analytics.TrackedEvent
import app.adyen.analytics.TrackedInfoEvent
import app.adyen.analytics.TrackedLogEvent
import app.adyen.data.AnalyticsDataHolder
import com.adyen.checkout.core.AdyenLogLevel as CheckoutLogLevel
import com.adyen.checkout.core.AdyenLogger as CheckoutLogging
import app.adyen.remote.CheckoutAnalyticsApi
import app.adyen.setup.AnalyticsSetupParams
import seatreservation2.VehicleFragment as SeatSelectionFragment
import app.trip3.SeatReservationFragment as TripSeatsFragment
import app.api.service.BodyConverter
import app.api.service.BodyConverterFactory
import app.api.service.ServiceCallAdapter
import app.api.service.ServiceCallAdapterFactory
import app.api.service.ServiceInvocationHandler
import com.braintreepayments.api.Authorization as ClientAuthorization
import com.braintreepayments.api.AnalyticsEvent as BraintreeEventData
import com.braintreepayments.api.ClientToken as ClientTokenCredentials
import app.braintree.DeviceMetadataSnapshot
import com.braintreepayments.api.AnalyticsEventBlob as EventBlob
import com.braintreepayments.api.BraintreeHttpClient as EventHttpClient
import com.braintreepayments.api.ApiClient as PaymentApiClient
import app.braintree.ResolverTypeMapper
import app.cart6.CheckoutFragment as CheckoutDialogFragment
import dagger.internal.MapBuilder
import app.city.CityPickerFragment as CityListFragment
import app.realtime.trip.RtiScreenHolder as RtiConfiguration
import app.di9.TripTimetableFragment as RtiDetailsFragment
import app.realtime.trip.FilterController as RtiMapFragment
import app.injection.RtiModule
import app.stations.detail.StationsFragment as StationListFragment
import acm.AdditionalConsentMode as AcmService
import consentfacade.CcpaApi
import consentfacade.ConsentDispatcher
import consentfacade.LegacySettingsProvider
import logging.ConsentLogger
import consentfacade.ConsentMediator
import consentfacade.ConsentSettingsService
import consentfacade.ConsentDataStore
import tcf.TcfService as TcfApi
import consentfacade.ConsentTranslationService
import variant.ConsentVariant
import app.diagnostics.ErrorLog
import caldalio.CaldaLioFragment
import injection.ActivityInjector
import injection.DispatchingInjector
import home.HomeFragment
import java.util.concurrent.Executor as CallbackExecutor
import okhttp3.CacheControl as CachePolicy
import okhttp3.Headers as HeaderList
import okhttp3.Call.Factory as HttpCallFactory
import okhttp3.RequestBody as RequestPayload
import okhttp3.HttpUrl as WebUrl
import okhttp3.HttpUrl.Builder as WebUrlBuilder
import okhttp3.Headers.Builder as HeaderListBuilder
import okhttp3.internal.http.HttpMethod as MethodRules
import okhttp3.Request as HttpRequestSpec
import coil.fetch.Fetcher.Factory as FetcherFactory
import coil.map.Mapper as ImageMapper
import coil.ComponentRegistry as ComponentLists
import di.provider.DoubleCheckProvider as CachingProvider
import dagger.internal.InstanceFactory
import di.provider.Provider2
import di.provider.ValueProvider
import app.kotlin.annotations.AnnotationArgumentsCollector
import kotlin.reflect.jvm.internal.impl.resolve.constants.AnnotationValue as AnnotationConstant
import kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue as ClassLiteral
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor as AnnotationInfo
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass.AnnotationArrayArgumentVisitor as ArrayElementVisitor
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass.AnnotationArgumentVisitor as MemberVisitor
import kotlin.reflect.jvm.internal.impl.name.ClassId as QualifiedClassId
import kotlin.reflect.jvm.internal.impl.name.Name as SimpleName
import kotlin.reflect.jvm.internal.impl.load.java.lazy.JavaResolverComponents as ResolverComponents
import kotlin.reflect.jvm.internal.impl.load.java.lazy.TypeParameterResolver as TypeParamResolver
import app.tickets.TicketListFragment as TicketsFragment
import app.payments.common.PaymentErrorFragment
import app.inject.ActivityScopedProvider as ModuleProvider
import adyen.IdealNavigator as IdealConfiguration
import adyen.AdyenIdealFragment as IdealPaymentFragment
import app.zenlerio.ZenleRioInputFragment
import zenlerio.ZenleRioNavigator as ZenleRioConfiguration
import app.adyen.zenlerio.ZenleRioPayReservationFragment as ZenleRioStatusFragment
import app.payment.adyen.OnlineBankingPlFragment as BankListFragment
import app.payment.adyen.OnlineBankingPLNavigator as OnlineBankingConfiguration
import app.applicationid.ApplicationIdHolder
import app.config4.BuildConfigCleaner
import app.consent.flow2.ConsentRunner
import datastore.FileHandler
import a7.d_2 as PersistenceConfig
import com.datadog.android.api.InternalLogger as SdkInternalLogger
import filestore.FileStorage as StorageOrchestrator
import serialization.EventSerializer
import com.braintreepayments.api.DeviceInspector as AnalyticsClock
import app.more2.MoreFragment
import app.transport.HttpVerb
import closing.CloseUtils as StreamUtils
import app.transport.TransportSetting
import app.transport.TransportStatus
import tls.TlsSocketFactory
import app.wiring.AppComponent
import app.wiring.InjectorProvider as IdealInjectorProvider
import app.wiring.InjectorProvider as ZenleRioInjectorProvider
import app.wiring.ScopedFactoryProvider as OnlineBankingInjectorProvider
import app.wiring.InjectorProvider as RtiInjectorProvider
import androidx.work.WorkManager as WorkQueueManager
import com.adyen.checkout.components.core.Amount
import com.adyen.checkout.components.core.internal.data.model.AnalyticsSetupRequest
import com.adyen.checkout.components.core.internal.data.model.AnalyticsSetupResponse
import com.adyen.checkout.components.core.internal.data.model.AnalyticsTrackInfo
import com.adyen.checkout.components.core.internal.data.model.AnalyticsTrackLog
import com.adyen.checkout.components.core.internal.data.model.AnalyticsTrackRequest
import com.braintreepayments.api.AnalyticsDatabase
import com.google.android.gms.internal.measurement.T1_2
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
import de.braberio.search.ui.producttypes.ChooseProductTypeActivity
import de.braberio.search.ui.searchresult.SearchResultsActivity
import de.braberio.settings.ui.SettingsActivity
import de.braberio.settings.ui.SettingsFragment
import de.braberio.settings.ui.notifications.NotificationPreferencesActivity
import de.braberio.settings.ui.notifications.NotificationPreferencesFragment
import de.braberio.support.ui.about.AboutActivity
import de.braberio.support.ui.more.legal.LegalNoticeWebViewActivity
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.OutputStream
import java.lang.reflect.Proxy
import java.lang.reflect.Type
import java.net.URL
import java.util.ArrayDeque
import java.util.Collections
import java.util.Locale
import java.util.Objects
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ScheduledThreadPoolExecutor
import javax.net.ssl.HttpsURLConnection

// One holder for several unrelated roles; kind tells which role an instance plays
// and therefore what the untyped fields below hold.
class ComponentHolder : AddOrderUseCase, MemberVisitor, ActivityInjector, Router {
    /**
     * Set once in each constructor and never changed afterwards. Only the int constructor (on 8)
     * and injectMembers (on 14, 15 and 16, with everything else sent to the realtime branch)
     * branch on it; the other methods trust that the slots already match their job.
     */
    @JvmField
    val kind: Int

    /**
     * Holds, for example, the HTTP method for kind 8 (starting as "GET"), the last correlation id
     * for the transport role, the preferences key for kind 10, the base URL for kind 4, the
     * argument collector for kind 5 and injector provider 0 for kinds 14 to 17.
     */
    @JvmField
    var label: Any? = null

    /**
     * Holds, for example, the parsed request URL for kind 8 once setUrl runs, the TLS socket
     * factory for the transport role, the SharedPreferences for kind 10, the AppComponent for
     * kinds 14 to 17 and the visitor that annotation calls are forwarded to for kind 5.
     */
    @JvmField
    var config: Any? = null

    /**
     * Holds, for example, the tag map for kind 8, the request header map for the transport role,
     * the scheduled executor for kind 10, the call adapter factory list for kind 4, the element
     * list for kind 5 and the wrapped navigator provider for kinds 14 to 17.
     */
    @JvmField
    var registry: Any? = null

    /**
     * Holds, for example, the header builder for kind 8, the last response body for the transport
     * role, the "," item separator for kind 10, the call factory for kind 4, the inner visitor for
     * kind 5 and, for kinds 14 to 17, the holder itself.
     */
    @JvmField
    var cache: Any? = null

    /**
     * Holds, for example, the request body for kind 8, the target Uri for the transport role, the
     * ArrayDeque of topic ids for kind 10, the converter factory list for kind 4, the parameter
     * name for kind 5 and injector provider 1 for kinds 14 to 17.
     */
    @JvmField
    var queue: Any? = null

    /**
     * Only 8 gets request-building defaults: an empty tag map, method GET and an empty header
     * builder, with config left null until setUrl runs, so ComponentHolder(8).buildRequest()
     * throws "url == null" until then. Any other value gets transport defaults: a TLS socket
     * factory and an empty header map, with queue (the target Uri) null until setUri and label
     * null until the first send.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            8 -> {
                registry = LinkedHashMap<Class<*>, Any>()
                label = "GET"
                cache = HeaderListBuilder()
            }
            else -> {
                label = null
                config = TlsSocketFactory.create()
                registry = HashMap<Any, Any>()
            }
        }
    }

    /**
     * Arguments land out of declaration order: first goes to config, second to cache, third to
     * label, fourth to queue and fifth to registry. The analytics methods depend on this mapping:
     * queue must hold the setup params, label the data holder that supplies service and client
     * key, cache the log store and config the info-event store.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, fifth: Any?, kind: Int) {
        this.kind = kind
        config = first
        cache = second
        label = third
        queue = fourth
        registry = fifth
    }

    /**
     * Sets kind 8 without the defaults the int constructor gives, so all five slots start null and
     * the method, header and tag slots must be filled before any builder method that casts them
     * runs.
     */
    constructor(flag: Boolean) {
        kind = 8
    }

    /**
     * Kind 11 keeps only the API client, in queue; the other four slots stay null.
     */
    constructor(apiClient: PaymentApiClient) {
        kind = 11
        queue = apiClient
    }

    /**
     * Kind 1 gathers five collaborators. Both singletons are looked up with the application
     * context and only that context is stored in registry, so the holder does not keep a reference
     * to whatever shorter-lived context was passed in.
     */
    constructor(context: Context) {
        kind = 1
        val httpClient = EventHttpClient()
        val applicationContext = context.applicationContext
        // The SDK's shared database, named analytics_database: built once, under the SDK's own
        // lock, and reused after that.
        val database = AnalyticsDatabase.getInstance(applicationContext)
        val workQueueManager = WorkQueueManager.getInstance(context.applicationContext)
        val clock = AnalyticsClock()
        config = httpClient
        cache = database
        label = workQueueManager
        queue = clock
        registry = context.applicationContext
    }

    /**
     * Kind 2 stores its five arguments one per slot: orchestrator in config, serializer in cache,
     * file handler in label, logger in queue and the persistence settings in registry.
     */
    constructor(
        orchestrator: StorageOrchestrator,
        serializer: EventSerializer,
        fileHandler: FileHandler,
        internalLogger: SdkInternalLogger,
        persistenceConfig: PersistenceConfig
    ) {
        kind = 2
        config = orchestrator
        cache = serializer
        label = fileHandler
        queue = internalLogger
        registry = persistenceConfig
    }

    /**
     * Kind 6 keeps storage, variant, controller id and logger directly and builds the mediator
     * from the remaining services. The same variant object goes into cache and into the mediator,
     * so both see one instance.
     */
    constructor(
        consentStorage: ConsentDataStore,
        variant: ConsentVariant,
        controllerId: String,
        logger: ConsentLogger,
        settingsService: ConsentSettingsService,
        translationService: ConsentTranslationService,
        ccpaInstance: CcpaApi,
        settingsLegacy: LegacySettingsProvider,
        tcfInstance: TcfApi,
        additionalConsentModeService: AcmService,
        dispatcher: ConsentDispatcher
    ) {
        kind = 6
        config = consentStorage
        cache = variant
        label = controllerId
        queue = logger
        registry = ConsentMediator(
            settingsService,
            settingsLegacy,
            translationService,
            tcfInstance,
            ccpaInstance,
            additionalConsentModeService,
            variant,
            dispatcher
        )
    }

    /**
     * Kind 10 starts with an empty deque; createTopicQueue is the path that also reloads ids saved
     * under the key in label. The "," in cache is both the split pattern used when loading and the
     * character enqueueTopic refuses inside ids.
     */
    constructor(preferences: SharedPreferences, executor: ScheduledThreadPoolExecutor) {
        kind = 10
        queue = ArrayDeque<String>()
        config = preferences
        label = "topic_operation_queue"
        cache = ","
        registry = executor
    }

    /**
     * Kind 4: the converter factories in queue and the call adapter factories in registry are
     * scanned in list order by the next* lookups, so a factory earlier in a list wins over later
     * ones. config starts as an empty ConcurrentHashMap, which tolerates access from several
     * threads.
     */
    constructor(
        callFactory: HttpCallFactory,
        baseUrl: WebUrl,
        converterFactories: List<*>,
        callAdapterFactories: List<*>,
        callbackExecutor: CallbackExecutor?
    ) {
        kind = 4
        config = ConcurrentHashMap<Any, Any>()
        cache = callFactory
        label = baseUrl
        queue = converterFactories
        registry = callAdapterFactories
    }

    /**
     * Kind 3 stores typeQualifiers in both label and queue. ResolverTypeMapper receives this while
     * the constructor is still running; at that point config, cache, label and queue are already
     * set, but registry is not.
     */
    constructor(components: ResolverComponents, typeParameterResolver: TypeParamResolver, typeQualifiers: Lazy<*>) {
        kind = 3
        config = components
        cache = typeParameterResolver
        label = typeQualifiers
        queue = typeQualifiers
        registry = ResolverTypeMapper(this, typeParameterResolver)
    }

    /**
     * Kind 19 copies each list from the given ComponentLists into a fresh mutable list, so
     * registerAdapter and registerHandler can append without changing the lists they were copied
     * from. Kotlin's toMutableList returns an ArrayList, which is the type those two methods cast
     * to.
     */
    constructor(lists: ComponentLists) {
        kind = 19
        config = (lists.interceptors as Collection<*>).toMutableList()
        cache = (lists.mappers as Collection<*>).toMutableList()
        label = (lists.keyers as Collection<*>).toMutableList()
        queue = (lists.fetcherFactories as Collection<*>).toMutableList()
        registry = (lists.decoderFactories as Collection<*>).toMutableList()
    }

    /**
     * Kind 5 wraps one inner visitor, kept in both config and cache: the visit calls forward
     * through config, while visitEnd calls it through cache and then writes the single collected
     * element into the collector under the parameter name held in queue.
     */
    constructor(
        visitor: MemberVisitor,
        collector: AnnotationArgumentsCollector,
        name: SimpleName?,
        elements: ArrayList<*>
    ) {
        kind = 5
        cache = visitor
        label = collector
        queue = name
        registry = elements
        config = visitor
    }

    /**
     * Kind 17, like kinds 14 to 16 below, stores the holder itself in cache, the app component in
     * config and two injector providers numbered 0 and 1 that receive this holder. The activity is
     * wrapped as an instance provider and handed, with the module and a fixed int, to
     * ModuleProvider.
     */
    constructor(component: AppComponent, module: Any?, activity: RtiActivity) {
        kind = 17
        cache = this
        config = component
        label = RtiInjectorProvider(this, 0)
        queue = RtiInjectorProvider(this, 1)
        val activityProvider = InstanceFactory.create(activity)
        // The wrapped provider in registry is what injectMembers reads the navigator from on each
        // injection.
        registry = CachingProvider.wrap(ModuleProvider(module, activityProvider, 13))
    }

    /**
     * Same layout as kind 17, with online-banking providers and a different fixed int for
     * ModuleProvider.
     */
    constructor(component: AppComponent, module: Any?, activity: AdyenOnlineBankingPLActivity) {
        kind = 16
        cache = this
        config = component
        label = OnlineBankingInjectorProvider(this, 0)
        queue = OnlineBankingInjectorProvider(this, 1)
        val activityProvider = InstanceFactory.create(activity)
        registry = CachingProvider.wrap(ModuleProvider(module, activityProvider, 0))
    }

    /**
     * Same layout as kind 17, with iDEAL providers and a different fixed int for ModuleProvider.
     */
    constructor(component: AppComponent, module: Any?, activity: AdyenIdealActivity) {
        kind = 14
        cache = this
        config = component
        label = IdealInjectorProvider(this, 0)
        queue = IdealInjectorProvider(this, 1)
        val activityProvider = InstanceFactory.create(activity)
        registry = CachingProvider.wrap(ModuleProvider(module, activityProvider, 24))
    }

    /**
     * Same layout as kind 17, with ZenleRio providers and a different fixed int for
     * ModuleProvider.
     */
    constructor(component: AppComponent, module: Any?, activity: AdyenZenleRioActivity) {
        kind = 15
        cache = this
        config = component
        // Providers 0 and 1 back ZenleRioInputFragment and ZenleRioStatusFragment in zenleRioInjector.
        label = ZenleRioInjectorProvider(this, 0)
        queue = ZenleRioInjectorProvider(this, 1)
        val activityProvider = InstanceFactory.create(activity)
        registry = CachingProvider.wrap(ModuleProvider(module, activityProvider, 27))
    }

    /**
     * Picks the branch by kind and casts instance to that kind's activity, so passing any other
     * object throws ClassCastException. Each call builds a fresh class-to-injector map and asks
     * the component's view-model factory provider for a factory, while the navigator comes from
     * the provider in registry. Kinds 14 and 16 also set a debug-build check and a redirect URL
     * reader, kind 15 a debug-build check and the consent runner, and the else branch only the
     * consent runner.
     */
    override fun injectMembers(instance: Any) {
        when (kind) {
            14 -> {
                val activity = instance as AdyenIdealActivity
                activity.androidInjector = idealInjector()
                val component = config as AppComponent
                activity.viewModelFactory = component.viewModelFactoryProvider.get() as ViewModelProvider.Factory
                activity.navigator = (registry as Provider2).get() as IdealConfiguration
                // A new debug-build check and redirect URL reader on each injection.
                activity.isDebugBuild = BuildConfigCleaner(component.buildConfig)
                activity.getAdyenRedirectUrl = ApplicationIdHolder(component.getRepository())
            }
            15 -> {
                val activity = instance as AdyenZenleRioActivity
                activity.androidInjector = zenleRioInjector()
                val component = config as AppComponent
                activity.viewModelFactory = component.viewModelFactoryProvider.get() as ViewModelProvider.Factory
                activity.navigator = (registry as Provider2).get() as ZenleRioConfiguration
                activity.isDebugBuild = BuildConfigCleaner(component.buildConfig)
                activity.analytics = component.consentRunnerProvider.get() as ConsentRunner
            }
            16 -> {
                val activity = instance as AdyenOnlineBankingPLActivity
                activity.androidInjector = onlineBankingInjector()
                val component = config as AppComponent
                activity.viewModelFactory = component.viewModelFactoryProvider.get() as ViewModelProvider.Factory
                activity.navigator = (registry as Provider2).get() as OnlineBankingConfiguration
                activity.isDebugBuild = BuildConfigCleaner(component.buildConfig)
                activity.getAdyenRedirectUrl = ApplicationIdHolder(component.getRepository())
            }
            else -> {
                // Every kind other than 14, 15 and 16 arrives here, so a holder built for an
                // unrelated role would fail this cast rather than reach a matching branch.
                val activity = instance as RtiActivity
                activity.androidInjector = rtiInjector()
                val component = config as AppComponent
                activity.viewModelFactory = component.viewModelFactoryProvider.get() as ViewModelProvider.Factory
                activity.navigator = (registry as Provider2).get() as RtiConfiguration
                activity.analytics = component.consentRunnerProvider.get() as ConsentRunner
            }
        }
    }

    /**
     * Builds the class-to-injector map for the iDEAL activity: the 58 entries every builder in
     * this class shares, all taken from the app component, plus IdealPaymentFragment and
     * PaymentErrorFragment bound to the two providers this holder created. 0x3c is 60, exactly the
     * entry count. Each of the four builders keeps its own copy of the shared list, so a new
     * screen has to be added to all four and their expected sizes raised together.
     */
    fun idealInjector(): DispatchingInjector {
        val builderWithExpectedSize = MapBuilder.newMapBuilder<Class<*>, Any?>(0x3c)
        val component = config as AppComponent
        builderWithExpectedSize.put(SeatReservationTripsActivity::class.java, component.seatReservationTripsActivityInjector)
        builderWithExpectedSize.put(TripSeatsFragment::class.java, component.tripSeatsFragmentInjector)
        builderWithExpectedSize.put(SeatSelectionFragment::class.java, component.seatSelectionFragmentInjector)
        builderWithExpectedSize.put(SeatReservationActivity::class.java, component.seatReservationActivityInjector)
        builderWithExpectedSize.put(EditLuggageActivity::class.java, component.editLuggageActivityInjector)
        builderWithExpectedSize.put(WelvoLiaReceiver::class.java, component.welvoLiaReceiverInjector)
        builderWithExpectedSize.put(CheckoutActivity::class.java, component.checkoutActivityInjector)
        builderWithExpectedSize.put(FinishPaymentActivity::class.java, component.finishPaymentActivityInjector)
        builderWithExpectedSize.put(WelvoLiaActivity::class.java, component.welvoLiaActivityInjector)
        builderWithExpectedSize.put(PassengerActivity::class.java, component.passengerActivityInjector)
        builderWithExpectedSize.put(PaymentMethodPickerActivity::class.java, component.paymentMethodPickerActivityInjector)
        builderWithExpectedSize.put(InvoiceActivity::class.java, component.invoiceActivityInjector)
        builderWithExpectedSize.put(CheckoutDialogFragment::class.java, component.checkoutDialogFragmentInjector)
        builderWithExpectedSize.put(
            NotificationClickReceiver::class.java, component.notificationClickReceiverInjector
        )
        builderWithExpectedSize.put(FusionPushService::class.java, component.fusionPushServiceInjector)
        builderWithExpectedSize.put(
            RtiNotificationReceiver::class.java, component.rtiNotificationReceiverInjector
        )
        builderWithExpectedSize.put(
            AutoCompleteStationActivity::class.java, component.autoCompleteStationActivityInjector
        )
        builderWithExpectedSize.put(CityPickerActivity::class.java, component.cityPickerActivityInjector)
        builderWithExpectedSize.put(CityListFragment::class.java, component.cityListFragmentInjector)
        builderWithExpectedSize.put(StationListFragment::class.java, component.stationListFragmentInjector)
        builderWithExpectedSize.put(StationDetailActivity::class.java, component.stationDetailActivityInjector)
        builderWithExpectedSize.put(RtiActivity::class.java, component.rtiActivityInjector)
        builderWithExpectedSize.put(RedirectActivity::class.java, component.redirectActivityInjector)
        builderWithExpectedSize.put(CaldaLioActivity::class.java, component.caldaLioActivityInjector)
        builderWithExpectedSize.put(CaldaLioFragment::class.java, component.caldaLioFragmentInjector)
        builderWithExpectedSize.put(
            TrampolineTrustedWebActivity::class.java, component.trampolineTrustedWebActivityInjector
        )
        builderWithExpectedSize.put(TicketDetailsActivity::class.java, component.ticketDetailsActivityInjector)
        builderWithExpectedSize.put(
            ArrivalNotificationReceiver::class.java, component.arrivalNotificationReceiverInjector
        )
        builderWithExpectedSize.put(
            ArrivalNotificationInteractionReceiver::class.java, component.arrivalNotificationInteractionReceiverInjector
        )
        builderWithExpectedSize.put(
            RegisterGeofencingReceiver::class.java, component.registerGeofencingReceiverInjector
        )
        builderWithExpectedSize.put(
            DepartureNotificationReceiver::class.java, component.departureNotificationReceiverInjector
        )
        builderWithExpectedSize.put(FindTicketActivity::class.java, component.findTicketActivityInjector)
        builderWithExpectedSize.put(
            RebookWebViewActivity::class.java, component.rebookWebViewActivityInjector
        )
        builderWithExpectedSize.put(TicketsFragment::class.java, component.ticketsFragmentInjector)
        builderWithExpectedSize.put(
            AdyenCreditCardActivity::class.java, component.adyenCreditCardActivityInjector
        )
        builderWithExpectedSize.put(
            PayUCreditCardActivity::class.java, component.payUCreditCardActivityInjector
        )
        builderWithExpectedSize.put(
            AdyenOnlineBankingPLActivity::class.java, component.adyenOnlineBankingPLActivityInjector
        )
        builderWithExpectedSize.put(AdyenIdealActivity::class.java, component.adyenIdealActivityInjector)
        builderWithExpectedSize.put(AdyenSofortActivity::class.java, component.adyenSofortActivityInjector)
        builderWithExpectedSize.put(AdyenSwishActivity::class.java, component.adyenSwishActivityInjector)
        builderWithExpectedSize.put(AdyenPixActivity::class.java, component.adyenPixActivityInjector)
        builderWithExpectedSize
            .put(
                AdyenGooglePayActivity::class.java,
                component.adyenGooglePayActivityInjector
            )
        builderWithExpectedSize.put(PayFreeActivity::class.java, component.payFreeActivityInjector)
        builderWithExpectedSize.put(PayPalActivity::class.java, component.payPalActivityInjector)
        builderWithExpectedSize.put(AdyenZenleRioActivity::class.java, component.adyenZenleRioActivityInjector)
        builderWithExpectedSize.put(SatispayActivity::class.java, component.satispayActivityInjector)
        builderWithExpectedSize
            .put(
                ChooseProductTypeActivity::class.java,
                component.chooseProductTypeActivityInjector
            )
        builderWithExpectedSize.put(
            BraroBexActivity::class.java, component.braroBexActivityInjector
        )
        builderWithExpectedSize.put(
            SearchResultsActivity::class.java, component.searchResultsActivityInjector
        )
        builderWithExpectedSize.put(SettingsActivity::class.java, component.settingsActivityInjector)
        builderWithExpectedSize.put(SettingsFragment::class.java, component.settingsFragmentInjector)
        builderWithExpectedSize.put(AboutActivity::class.java, component.aboutActivityInjector)
        builderWithExpectedSize
            .put(
                LegalNoticeWebViewActivity::class.java,
                component.legalNoticeWebViewActivityInjector
            )
        builderWithExpectedSize.put(MoreFragment::class.java, component.moreFragmentInjector)
        builderWithExpectedSize.put(MainActivity::class.java, component.mainActivityInjector)
        builderWithExpectedSize.put(HomeFragment::class.java, component.homeFragmentInjector)
        builderWithExpectedSize
            .put(
                NotificationPreferencesActivity::class.java,
                component.notificationPreferencesActivityInjector
            )
        builderWithExpectedSize.put(
            NotificationPreferencesFragment::class.java, component.notificationPreferencesFragmentInjector
        )
        // label and queue must still hold the providers set by the kind 14 constructor; on any
        // other kind these two casts fail.
        builderWithExpectedSize.put(IdealPaymentFragment::class.java, label as IdealInjectorProvider)
        builderWithExpectedSize.put(PaymentErrorFragment::class.java, queue as IdealInjectorProvider)
        return DispatchingInjector(builderWithExpectedSize.build())
    }

    /**
     * Same shared entries as idealInjector, finishing with the two ZenleRio fragments bound to
     * this holder's providers 0 and 1.
     */
    fun zenleRioInjector(): DispatchingInjector {
        // 60 is the 58 shared entries plus ZenleRioInputFragment and ZenleRioStatusFragment.
        val map = MapBuilder.newMapBuilder<Class<*>, Any?>(60)
        val component = config as AppComponent
        map.put(SeatReservationTripsActivity::class.java, component.seatReservationTripsActivityInjector)
        map.put(TripSeatsFragment::class.java, component.tripSeatsFragmentInjector)
        map.put(SeatSelectionFragment::class.java, component.seatSelectionFragmentInjector)
        map.put(SeatReservationActivity::class.java, component.seatReservationActivityInjector)
        map.put(EditLuggageActivity::class.java, component.editLuggageActivityInjector)
        map.put(WelvoLiaReceiver::class.java, component.welvoLiaReceiverInjector)
        map.put(CheckoutActivity::class.java, component.checkoutActivityInjector)
        map.put(FinishPaymentActivity::class.java, component.finishPaymentActivityInjector)
        map.put(WelvoLiaActivity::class.java, component.welvoLiaActivityInjector)
        map.put(PassengerActivity::class.java, component.passengerActivityInjector)
        map.put(PaymentMethodPickerActivity::class.java, component.paymentMethodPickerActivityInjector)
        map.put(InvoiceActivity::class.java, component.invoiceActivityInjector)
        map.put(CheckoutDialogFragment::class.java, component.checkoutDialogFragmentInjector)
        map.put(NotificationClickReceiver::class.java, component.notificationClickReceiverInjector)
        map.put(FusionPushService::class.java, component.fusionPushServiceInjector)
        map.put(RtiNotificationReceiver::class.java, component.rtiNotificationReceiverInjector)
        map.put(AutoCompleteStationActivity::class.java, component.autoCompleteStationActivityInjector)
        map.put(CityPickerActivity::class.java, component.cityPickerActivityInjector)
        map.put(CityListFragment::class.java, component.cityListFragmentInjector)
        map.put(StationListFragment::class.java, component.stationListFragmentInjector)
        map.put(StationDetailActivity::class.java, component.stationDetailActivityInjector)
        map.put(RtiActivity::class.java, component.rtiActivityInjector)
        map.put(RedirectActivity::class.java, component.redirectActivityInjector)
        map.put(CaldaLioActivity::class.java, component.caldaLioActivityInjector)
        map.put(CaldaLioFragment::class.java, component.caldaLioFragmentInjector)
        map.put(TrampolineTrustedWebActivity::class.java, component.trampolineTrustedWebActivityInjector)
        map.put(TicketDetailsActivity::class.java, component.ticketDetailsActivityInjector)
        map.put(ArrivalNotificationReceiver::class.java, component.arrivalNotificationReceiverInjector)
        map.put(ArrivalNotificationInteractionReceiver::class.java, component.arrivalNotificationInteractionReceiverInjector)
        map.put(RegisterGeofencingReceiver::class.java, component.registerGeofencingReceiverInjector)
        map.put(DepartureNotificationReceiver::class.java, component.departureNotificationReceiverInjector)
        map.put(FindTicketActivity::class.java, component.findTicketActivityInjector)
        map.put(RebookWebViewActivity::class.java, component.rebookWebViewActivityInjector)
        map.put(TicketsFragment::class.java, component.ticketsFragmentInjector)
        map.put(AdyenCreditCardActivity::class.java, component.adyenCreditCardActivityInjector)
        map.put(PayUCreditCardActivity::class.java, component.payUCreditCardActivityInjector)
        map.put(AdyenOnlineBankingPLActivity::class.java, component.adyenOnlineBankingPLActivityInjector)
        map.put(AdyenIdealActivity::class.java, component.adyenIdealActivityInjector)
        map.put(AdyenSofortActivity::class.java, component.adyenSofortActivityInjector)
        map.put(AdyenSwishActivity::class.java, component.adyenSwishActivityInjector)
        map.put(AdyenPixActivity::class.java, component.adyenPixActivityInjector)
        map.put(AdyenGooglePayActivity::class.java, component.adyenGooglePayActivityInjector)
        map.put(PayFreeActivity::class.java, component.payFreeActivityInjector)
        map.put(PayPalActivity::class.java, component.payPalActivityInjector)
        map.put(AdyenZenleRioActivity::class.java, component.adyenZenleRioActivityInjector)
        map.put(SatispayActivity::class.java, component.satispayActivityInjector)
        map.put(ChooseProductTypeActivity::class.java, component.chooseProductTypeActivityInjector)
        map.put(BraroBexActivity::class.java, component.braroBexActivityInjector)
        map.put(SearchResultsActivity::class.java, component.searchResultsActivityInjector)
        map.put(SettingsActivity::class.java, component.settingsActivityInjector)
        map.put(SettingsFragment::class.java, component.settingsFragmentInjector)
        map.put(AboutActivity::class.java, component.aboutActivityInjector)
        map.put(LegalNoticeWebViewActivity::class.java, component.legalNoticeWebViewActivityInjector)
        map.put(MoreFragment::class.java, component.moreFragmentInjector)
        map.put(MainActivity::class.java, component.mainActivityInjector)
        map.put(HomeFragment::class.java, component.homeFragmentInjector)
        map.put(NotificationPreferencesActivity::class.java, component.notificationPreferencesActivityInjector)
        map.put(NotificationPreferencesFragment::class.java, component.notificationPreferencesFragmentInjector)

        val result = label as ZenleRioInjectorProvider
        map.put(ZenleRioInputFragment::class.java, result)

        val result1 = queue as ZenleRioInjectorProvider
        map.put(ZenleRioStatusFragment::class.java, result1)

        return DispatchingInjector(map.build())
    }

    /**
     * Same shared entries, with BankListFragment and PaymentErrorFragment bound to providers 0 and
     * 1 from the kind 16 constructor; PaymentErrorFragment also appears in idealInjector, but
     * there it maps to that holder's own provider.
     */
    fun onlineBankingInjector(): DispatchingInjector {
        val map = MapBuilder.newMapBuilder<Class<*>, Any?>(60)
        val component = config as AppComponent
        map.put(SeatReservationTripsActivity::class.java, component.seatReservationTripsActivityInjector)
        map.put(TripSeatsFragment::class.java, component.tripSeatsFragmentInjector)
        map.put(SeatSelectionFragment::class.java, component.seatSelectionFragmentInjector)
        map.put(SeatReservationActivity::class.java, component.seatReservationActivityInjector)
        map.put(EditLuggageActivity::class.java, component.editLuggageActivityInjector)
        map.put(WelvoLiaReceiver::class.java, component.welvoLiaReceiverInjector)
        map.put(CheckoutActivity::class.java, component.checkoutActivityInjector)
        map.put(FinishPaymentActivity::class.java, component.finishPaymentActivityInjector)
        map.put(WelvoLiaActivity::class.java, component.welvoLiaActivityInjector)
        map.put(PassengerActivity::class.java, component.passengerActivityInjector)
        map.put(PaymentMethodPickerActivity::class.java, component.paymentMethodPickerActivityInjector)
        map.put(InvoiceActivity::class.java, component.invoiceActivityInjector)
        map.put(CheckoutDialogFragment::class.java, component.checkoutDialogFragmentInjector)
        map.put(NotificationClickReceiver::class.java, component.notificationClickReceiverInjector)
        map.put(FusionPushService::class.java, component.fusionPushServiceInjector)
        map.put(RtiNotificationReceiver::class.java, component.rtiNotificationReceiverInjector)
        map.put(AutoCompleteStationActivity::class.java, component.autoCompleteStationActivityInjector)
        map.put(CityPickerActivity::class.java, component.cityPickerActivityInjector)
        map.put(CityListFragment::class.java, component.cityListFragmentInjector)
        map.put(StationListFragment::class.java, component.stationListFragmentInjector)
        map.put(StationDetailActivity::class.java, component.stationDetailActivityInjector)
        map.put(RtiActivity::class.java, component.rtiActivityInjector)
        map.put(RedirectActivity::class.java, component.redirectActivityInjector)
        map.put(CaldaLioActivity::class.java, component.caldaLioActivityInjector)
        map.put(CaldaLioFragment::class.java, component.caldaLioFragmentInjector)
        map.put(TrampolineTrustedWebActivity::class.java, component.trampolineTrustedWebActivityInjector)
        map.put(TicketDetailsActivity::class.java, component.ticketDetailsActivityInjector)
        map.put(ArrivalNotificationReceiver::class.java, component.arrivalNotificationReceiverInjector)
        map.put(ArrivalNotificationInteractionReceiver::class.java, component.arrivalNotificationInteractionReceiverInjector)
        map.put(RegisterGeofencingReceiver::class.java, component.registerGeofencingReceiverInjector)
        map.put(DepartureNotificationReceiver::class.java, component.departureNotificationReceiverInjector)
        map.put(FindTicketActivity::class.java, component.findTicketActivityInjector)
        map.put(RebookWebViewActivity::class.java, component.rebookWebViewActivityInjector)
        map.put(TicketsFragment::class.java, component.ticketsFragmentInjector)
        map.put(AdyenCreditCardActivity::class.java, component.adyenCreditCardActivityInjector)
        map.put(PayUCreditCardActivity::class.java, component.payUCreditCardActivityInjector)
        map.put(AdyenOnlineBankingPLActivity::class.java, component.adyenOnlineBankingPLActivityInjector)
        map.put(AdyenIdealActivity::class.java, component.adyenIdealActivityInjector)
        map.put(AdyenSofortActivity::class.java, component.adyenSofortActivityInjector)
        map.put(AdyenSwishActivity::class.java, component.adyenSwishActivityInjector)
        map.put(AdyenPixActivity::class.java, component.adyenPixActivityInjector)
        map.put(AdyenGooglePayActivity::class.java, component.adyenGooglePayActivityInjector)
        map.put(PayFreeActivity::class.java, component.payFreeActivityInjector)
        map.put(PayPalActivity::class.java, component.payPalActivityInjector)
        map.put(AdyenZenleRioActivity::class.java, component.adyenZenleRioActivityInjector)
        map.put(SatispayActivity::class.java, component.satispayActivityInjector)
        map.put(ChooseProductTypeActivity::class.java, component.chooseProductTypeActivityInjector)
        map.put(BraroBexActivity::class.java, component.braroBexActivityInjector)
        map.put(SearchResultsActivity::class.java, component.searchResultsActivityInjector)
        map.put(SettingsActivity::class.java, component.settingsActivityInjector)
        map.put(SettingsFragment::class.java, component.settingsFragmentInjector)
        map.put(AboutActivity::class.java, component.aboutActivityInjector)
        map.put(LegalNoticeWebViewActivity::class.java, component.legalNoticeWebViewActivityInjector)
        map.put(MoreFragment::class.java, component.moreFragmentInjector)
        map.put(MainActivity::class.java, component.mainActivityInjector)
        map.put(HomeFragment::class.java, component.homeFragmentInjector)
        map.put(NotificationPreferencesActivity::class.java, component.notificationPreferencesActivityInjector)
        map.put(NotificationPreferencesFragment::class.java, component.notificationPreferencesFragmentInjector)

        val result = label as OnlineBankingInjectorProvider
        map.put(BankListFragment::class.java, result)

        val result1 = queue as OnlineBankingInjectorProvider
        map.put(PaymentErrorFragment::class.java, result1)

        return DispatchingInjector(map.build())
    }

    /**
     * Same shared entries, with RtiDetailsFragment and RtiMapFragment bound to providers 0 and 1
     * from the kind 17 constructor.
     */
    fun rtiInjector(): DispatchingInjector {
        val map = MapBuilder.newMapBuilder<Class<*>, Any?>(60)
        val component = config as AppComponent
        map.put(SeatReservationTripsActivity::class.java, component.seatReservationTripsActivityInjector)
        map.put(TripSeatsFragment::class.java, component.tripSeatsFragmentInjector)
        map.put(SeatSelectionFragment::class.java, component.seatSelectionFragmentInjector)
        map.put(SeatReservationActivity::class.java, component.seatReservationActivityInjector)
        map.put(EditLuggageActivity::class.java, component.editLuggageActivityInjector)
        map.put(WelvoLiaReceiver::class.java, component.welvoLiaReceiverInjector)
        map.put(CheckoutActivity::class.java, component.checkoutActivityInjector)
        map.put(FinishPaymentActivity::class.java, component.finishPaymentActivityInjector)
        map.put(WelvoLiaActivity::class.java, component.welvoLiaActivityInjector)
        map.put(PassengerActivity::class.java, component.passengerActivityInjector)
        map.put(PaymentMethodPickerActivity::class.java, component.paymentMethodPickerActivityInjector)
        map.put(InvoiceActivity::class.java, component.invoiceActivityInjector)
        map.put(CheckoutDialogFragment::class.java, component.checkoutDialogFragmentInjector)
        map.put(NotificationClickReceiver::class.java, component.notificationClickReceiverInjector)
        map.put(FusionPushService::class.java, component.fusionPushServiceInjector)
        map.put(RtiNotificationReceiver::class.java, component.rtiNotificationReceiverInjector)
        map.put(AutoCompleteStationActivity::class.java, component.autoCompleteStationActivityInjector)
        map.put(CityPickerActivity::class.java, component.cityPickerActivityInjector)
        map.put(CityListFragment::class.java, component.cityListFragmentInjector)
        map.put(StationListFragment::class.java, component.stationListFragmentInjector)
        map.put(StationDetailActivity::class.java, component.stationDetailActivityInjector)
        map.put(RtiActivity::class.java, component.rtiActivityInjector)
        map.put(RedirectActivity::class.java, component.redirectActivityInjector)
        map.put(CaldaLioActivity::class.java, component.caldaLioActivityInjector)
        map.put(CaldaLioFragment::class.java, component.caldaLioFragmentInjector)
        map.put(TrampolineTrustedWebActivity::class.java, component.trampolineTrustedWebActivityInjector)
        map.put(TicketDetailsActivity::class.java, component.ticketDetailsActivityInjector)
        map.put(ArrivalNotificationReceiver::class.java, component.arrivalNotificationReceiverInjector)
        map.put(ArrivalNotificationInteractionReceiver::class.java, component.arrivalNotificationInteractionReceiverInjector)
        map.put(RegisterGeofencingReceiver::class.java, component.registerGeofencingReceiverInjector)
        map.put(DepartureNotificationReceiver::class.java, component.departureNotificationReceiverInjector)
        map.put(FindTicketActivity::class.java, component.findTicketActivityInjector)
        map.put(RebookWebViewActivity::class.java, component.rebookWebViewActivityInjector)
        map.put(TicketsFragment::class.java, component.ticketsFragmentInjector)
        map.put(AdyenCreditCardActivity::class.java, component.adyenCreditCardActivityInjector)
        map.put(PayUCreditCardActivity::class.java, component.payUCreditCardActivityInjector)
        map.put(AdyenOnlineBankingPLActivity::class.java, component.adyenOnlineBankingPLActivityInjector)
        map.put(AdyenIdealActivity::class.java, component.adyenIdealActivityInjector)
        map.put(AdyenSofortActivity::class.java, component.adyenSofortActivityInjector)
        map.put(AdyenSwishActivity::class.java, component.adyenSwishActivityInjector)
        map.put(AdyenPixActivity::class.java, component.adyenPixActivityInjector)
        map.put(AdyenGooglePayActivity::class.java, component.adyenGooglePayActivityInjector)
        map.put(PayFreeActivity::class.java, component.payFreeActivityInjector)
        map.put(PayPalActivity::class.java, component.payPalActivityInjector)
        map.put(AdyenZenleRioActivity::class.java, component.adyenZenleRioActivityInjector)
        map.put(SatispayActivity::class.java, component.satispayActivityInjector)
        map.put(ChooseProductTypeActivity::class.java, component.chooseProductTypeActivityInjector)
        map.put(BraroBexActivity::class.java, component.braroBexActivityInjector)
        map.put(SearchResultsActivity::class.java, component.searchResultsActivityInjector)
        map.put(SettingsActivity::class.java, component.settingsActivityInjector)
        map.put(SettingsFragment::class.java, component.settingsFragmentInjector)
        map.put(AboutActivity::class.java, component.aboutActivityInjector)
        map.put(LegalNoticeWebViewActivity::class.java, component.legalNoticeWebViewActivityInjector)
        map.put(MoreFragment::class.java, component.moreFragmentInjector)
        map.put(MainActivity::class.java, component.mainActivityInjector)
        map.put(HomeFragment::class.java, component.homeFragmentInjector)
        map.put(NotificationPreferencesActivity::class.java, component.notificationPreferencesActivityInjector)
        map.put(NotificationPreferencesFragment::class.java, component.notificationPreferencesFragmentInjector)

        val result = label as RtiInjectorProvider
        map.put(RtiDetailsFragment::class.java, result)

        val result1 = queue as RtiInjectorProvider
        map.put(RtiMapFragment::class.java, result1)

        return DispatchingInjector(map.build())
    }

    /**
     * Builds one setup request from the params in queue plus device facts, posts it through the
     * data holder in label and returns the checkout attempt id from the response, which is the id
     * sendPendingEvents needs. Suspends while the call runs on the service's own dispatcher.
     */
    suspend fun sendSetupRequest(): String? {
        val setupParams = queue as AnalyticsSetupParams
        val version = AnalyticsPlatformInfo.version
        val platform = AnalyticsPlatformInfo.platform
        // toLanguageTag gives the BCP 47 form, so Locale.GERMANY becomes "de-DE".
        val systemLanguage = (setupParams.locale as Locale).toLanguageTag()
        val componentName = (setupParams.source as AnalyticsSourceInfo).componentName
        // Drop-in integrations report "dropin"; every other integration reports "components".
        val integrationType = if (setupParams.isDropIn) {
            "dropin"
        } else {
            "components"
        }
        val brand = Build.BRAND
        val model = Build.MODEL
        val context: Context = setupParams.application as Application
        val packageName = context.packageName
        // Sent as a string, so a device on API level 34 reports "34".
        val sdkVersion = Build.VERSION.SDK_INT.toString()
        // Width in physical pixels from the application's resources, widened to Long for the
        // request.
        val screenWidth = context.resources.displayMetrics.widthPixels.toLong()
        // The list always has exactly one entry, the component name.
        val paymentMethods = listOf(componentName)
        // Arguments are positional, so their order must follow AnalyticsSetupRequest's parameter
        // order; "android" is fixed and the two nulls leave those fields unset.
        val request = AnalyticsSetupRequest(
            version,
            "android",
            platform,
            systemLanguage,
            componentName,
            integrationType,
            brand,
            model,
            packageName,
            sdkVersion,
            null,
            screenWidth,
            paymentMethods,
            setupParams.amount as Amount?,
            null
        )
        // The data holder in label supplies both the service and the client key; both casts run
        // before any network call.
        val remoteSource = label as AnalyticsDataHolder
        val service = remoteSource.service as CheckoutAnalyticsApi
        val clientKey = remoteSource.clientKey as String
        // withContext moves the network call onto the service's dispatcher and resumes the caller
        // with its result; an exception from setupAnalytics propagates to the caller.
        val response = withContext(service.dispatcher) {
            service.setupAnalytics(clientKey, request)
        }
        // The attempt id is returned as the response holds it, null included.
        return (response as AnalyticsSetupResponse).checkoutAttemptId
    }

    /**
     * Sends one batch of stored info events and log events under the given attempt id, then passes
     * the same two lists to the stores' cleanup calls. Suspends during the network call.
     */
    suspend fun sendPendingEvents(checkoutAttemptId: String) {
        // Both lists are read before any request is built, and these exact list objects go to the
        // cleanup calls after the send, so what is cleaned up is exactly what was sent.
        val events = (config as T1_2).t(50) as List<TrackedInfoEvent>
        val logs = (cache as AnalyticsDataHolder).loadLogs(5) as List<TrackedLogEvent>
        // Returns before building a request when both lists are empty, so an idle session makes no
        // network call and no log line.
        if (events.isEmpty() && logs.isEmpty()) {
            return
        }
        val platform = AnalyticsPlatformInfo.platform
        // Copies each stored info event field by field; a null event type becomes a null type
        // string through ?.value instead of throwing.
        val infoList = events.map { event ->
            AnalyticsTrackInfo(
                event.id,
                event.timestamp,
                event.component,
                event.type?.value,
                event.target,
                event.isStoredPaymentMethod,
                event.brand,
                event.issuer,
                event.validationErrorCode,
                event.validationErrorMessage,
                event.configData
            )
        }
        // Copies each stored log the same way, again turning a null type into a null string.
        val logList = logs.map { log ->
            AnalyticsTrackLog(
                log.id,
                log.timestamp,
                log.component,
                log.type?.value,
                log.subType,
                log.result,
                log.target,
                log.message
            )
        }
        val request = AnalyticsTrackRequest("android", platform, infoList, logList)
        val remoteSource = label as AnalyticsDataHolder
        val service = remoteSource.service as CheckoutAnalyticsApi
        val clientKey = remoteSource.clientKey as String
        // If sendEvents throws, the two cleanup calls after it are skipped and the exception
        // reaches the caller with both stores untouched.
        withContext(service.dispatcher) {
            service.sendEvents(checkoutAttemptId, clientKey, request)
        }
        (config as T1_2).H(events)
        (cache as AnalyticsDataHolder).removeLogs(logs)

        // Logs success only when the logger accepts DEBUG, so the tag is never built otherwise.
        // Example: javaClass.name "app.analytics3.ComponentHolder" has no '$', its last segment is
        // "ComponentHolder", there is no "Kt" suffix to drop, giving the tag "CO.ComponentHolder";
        // a name like "a.b.FooKt$x" would give "CO.Foo".
        val logLevel = CheckoutLogLevel.DEBUG
        if (CheckoutLogging.logger.shouldLog(logLevel)) {
            val fullClassName = javaClass.name
            val outerClassName = fullClassName.substringBefore('$')
            val simpleClassName = outerClassName.substringAfterLast('.')
            // If the cut-down simple name is empty, for instance for a name ending in '.', the
            // full class name is used instead.
            val tag = "CO." + if (simpleClassName.isNotEmpty()) simpleClassName.removeSuffix("Kt") else fullClassName
            CheckoutLogging.logger.log(logLevel, tag, "Analytics events successfully sent", null)
        }
    }

    /**
     * Routes by runtime type: info events go to the store in config, log events to the data holder
     * in cache, and any other TrackedEvent subtype is dropped without error.
     */
    suspend fun storeEvent(event: TrackedEvent) {
        if (event is TrackedInfoEvent) {
            (config as T1_2).K(event)
            // Returning here means an object that is both kinds of event is stored only once, as
            // an info event.
            return
        }
        if (event is TrackedLogEvent) {
            (cache as AnalyticsDataHolder).storeLog(event)
        }
    }

    /**
     * Appends a factory-and-type pair to the fetcher factory list copied in the kind 19
     * constructor; registration order is kept.
     */
    fun registerAdapter(factory: FetcherFactory<*>, type: Class<*>) {
        val list = queue as ArrayList<Any?>
        val adapterPair = Pair(factory, type)
        list.add(adapterPair)
    }

    /**
     * Appends a mapper-and-type pair to the mapper list held in cache, after any pairs already
     * there.
     */
    fun registerHandler(mapper: ImageMapper<*, *>, type: Class<*>) {
        val list = cache as ArrayList<Any?>
        val handlerPair = Pair(mapper, type)
        list.add(handlerPair)
    }

    /**
     * Accepts an id only when it is non-empty and free of the separator, because the persisted
     * form joins ids with that separator and an id containing it would come back split: "a,b"
     * would reload as "a" and "b". Rejected ids return false without touching the queue or the
     * executor.
     */
    fun enqueueTopic(id: String?): Boolean {
        if (!TextUtils.isEmpty(id) && !id!!.contains(cache as String)) {
            // Locks on the deque itself, the same monitor createTopicQueue, peekFirst and
            // removeFromQueue use, so adds, peeks, removals and the reload never interleave.
            synchronized(queue as ArrayDeque<String>) {

                // ArrayDeque.add returns true for any non-null element, so every accepted id also
                // schedules the executor task.
                val added = (queue as ArrayDeque<String>).add(id)

                // hand the changed queue over to the executor task
                if (added) {
                    (registry as ScheduledThreadPoolExecutor).execute(U_2(5, this))
                }
                return added
            }
        }
        return false
    }

    /**
     * Returns the oldest id without removing it, or null when the queue is empty.
     */
    fun peekFirst(): String? {
        synchronized(queue as ArrayDeque<*>) {
            return (queue as ArrayDeque<*>).peek() as String?
        }
    }

    /**
     * Removes only the first equal element; duplicates further back stay. When nothing matches,
     * returns false and schedules no task.
     */
    fun removeFromQueue(item: Any?): Boolean {
        synchronized(queue as ArrayDeque<*>) {

            val removed = (queue as ArrayDeque<Any?>).remove(item)

            // hand the changed queue over to the executor task
            if (removed) {
                (registry as ScheduledThreadPoolExecutor).execute(U_2(5, this))
            }

            return removed
        }
    }

    /**
     * send reads this Uri on every call, so a new value applies from the next send on.
     */
    override fun setUri(uri: Uri) {
        queue = uri
    }

    /**
     * Every visit call is forwarded unchanged to the visitor in config; only visitEnd adds work of
     * its own.
     */
    override fun visitAnnotation(name: SimpleName?, classId: QualifiedClassId): MemberVisitor? {
        return (config as MemberVisitor).visitAnnotation(name, classId)
    }

    override fun visit(name: SimpleName?, value: Any?) {
        (config as MemberVisitor).visit(name, value)
    }

    override fun visitArray(name: SimpleName?): ArrayElementVisitor? {
        return (config as MemberVisitor).visitArray(name)
    }

    override fun visitClassLiteral(name: SimpleName?, value: ClassLiteral) {
        (config as MemberVisitor).visitClassLiteral(name, value)
    }

    /**
     * Posts body to the Uri in queue over HTTPS using the TLS factory from config and every header
     * in registry, then returns the HTTP status. label receives the correlation-id header and
     * cache the response body, read back through correlationId and responseBody. Any exception,
     * such as a plain-HTTP URL failing the HttpsURLConnection cast or a null header key or value,
     * is reported and turned into the failed-status code; assignments not yet reached keep their
     * previous values.
     */
    override fun send(body: ByteArray): Int {
        var connection: HttpsURLConnection? = null
        var inputStream: BufferedInputStream? = null
        var outputStream: OutputStream? = null
        try {
            val openConnection = URL((queue as Uri).toString()).openConnection() as HttpsURLConnection
            connection = openConnection
            openConnection.readTimeout = TransportSetting.HTTP_READ_TIMEOUT.value()
            openConnection.connectTimeout = TransportSetting.HTTP_CONNECT_TIMEOUT.value()
            openConnection.requestMethod = HttpVerb.POST.toString()
            openConnection.sslSocketFactory = config as TlsSocketFactory
            openConnection.doOutput = true
            // Declaring the exact length up front streams the body without chunked encoding;
            // writing a different number of bytes than body.size makes the request fail.
            openConnection.setFixedLengthStreamingMode(body.size)

            // The !! on keys and values throws for null entries; that exception is caught below
            // and reported like any other failure.
            for ((key, value) in registry as HashMap<*, *>) {
                openConnection.setRequestProperty(key!!.toString(), value!!.toString())
            }

            val output = openConnection.outputStream
            outputStream = output
            output.write(body)
            output.flush()

            val responseCode = openConnection.responseCode
            // Read before the status check, so error responses also record their correlation id; a
            // response without the header stores null.
            label = openConnection.getHeaderField("correlation-id")
            // Only exactly 200 counts as success; a 201 or 204 also leaves an empty body in cache.
            if (responseCode == 200) {
                val input = BufferedInputStream(openConnection.inputStream)
                inputStream = input
                // Reads in chunks of the configured READ_BYTE size until read returns -1 at end of
                // stream.
                val buffer = ByteArray(TransportSetting.READ_BYTE.value())
                val byteArrayOutputStream = ByteArrayOutputStream()
                while (true) {
                    val read = input.read(buffer)
                    if (read == -1) break
                    byteArrayOutputStream.write(buffer, 0, read)
                }
                cache = byteArrayOutputStream.toByteArray()
            } else {
                // An empty array rather than null, so responseBody is non-null after any send that
                // reached a status.
                cache = ByteArray(0)
            }
            return responseCode
        } catch (e: Exception) {
            // The exception is only reported; callers see it only as the failed-status code
            // returned next.
            ErrorLog.report(ComponentHolder::class.java, e)
            return TransportStatus.HTTP_STATUS_FAILED.code()
        } finally {
            // Runs on success and failure alike; a stream that was never opened is still null when
            // passed here.
            StreamUtils.closeQuietly(ComponentHolder::class.java, inputStream)
            StreamUtils.closeQuietly(ComponentHolder::class.java, outputStream)
            // disconnect runs even when opening the output stream failed, because connection is
            // set right after the URL is opened.
            connection?.disconnect()
        }
    }

    /**
     * Null before the first send that reaches a response, and an empty array after a non-200
     * response.
     */
    override fun responseBody(): ByteArray? {
        return cache as ByteArray?
    }

    /**
     * Null until a send reads the header, and null again after a response that lacks it.
     */
    override fun correlationId(): String? {
        return label as String?
    }

    /**
     * Replaces the whole header map; send copies every entry of it onto the next connection.
     */
    override fun setRequestHeaders(headers: HashMap<*, *>) {
        registry = headers
    }

    /**
     * Refuses anything but an interface, then walks it and all its superinterfaces breadth first,
     * rejecting any generic one, before creating a JDK proxy whose calls go to a
     * ServiceInvocationHandler built from this holder and the service. Example: for interface Api
     * : Base<String>, the walk reaches Base, which declares a type parameter, and the message
     * names Base as an interface of Api.
     */
    fun createServiceProxy(service: Class<*>): Any {
        if (!service.isInterface) {
            throw IllegalArgumentException("API declarations must be interfaces.")
        }
        // Capacity 1 is only the starting size; the deque grows as superinterfaces are queued, and
        // an interface reached by two paths is simply checked twice.
        val arrayDeque = ArrayDeque<Class<*>>(1)
        arrayDeque.add(service)
        while (!arrayDeque.isEmpty()) {
            val candidate = arrayDeque.removeFirst()
            if (candidate.typeParameters.isNotEmpty()) {
                val sb = StringBuilder("Type parameters are unsupported on ")
                sb.append(candidate.name)
                if (candidate !== service) {
                    sb.append(" which is an interface of ")
                    sb.append(service.name)
                }
                throw IllegalArgumentException(sb.toString())
            }
            // Queues the current interface's direct superinterfaces, so the loop ends once the
            // whole hierarchy has been checked.
            Collections.addAll(arrayDeque, *candidate.interfaces)
        }
        // The proxy implements only service itself and is defined in service's own class loader.
        return Proxy.newProxyInstance(
            service.classLoader,
            arrayOf<Class<*>>(service),
            ServiceInvocationHandler(this, service)
        )
    }

    /**
     * set replaces every existing value for the name, while appendHeader keeps them: appending
     * Accept "a" and "b" and then calling addHeader with "c" leaves a single Accept value "c".
     */
    fun addHeader(name: String, value: String) {
        val headers = cache as HeaderListBuilder
        headers.set(name, value)
    }

    /**
     * add keeps earlier values for the same name, so repeated calls produce repeated header lines.
     */
    fun appendHeader(name: String, value: String) {
        (cache as HeaderListBuilder).add(name, value)
    }

    /**
     * Starts a new builder from the given headers, so later edits change the builder rather than
     * the passed Headers, and earlier edits made on the old builder are discarded.
     */
    fun setHeaders(headers: HeaderList) {
        cache = headers.newBuilder()
    }

    /**
     * Drops every value for the name; a name with no values leaves the builder as it was.
     */
    fun removeHeader(name: String) {
        (cache as HeaderListBuilder).removeAll(name)
    }

    /**
     * Example: setMethod("GET", body) throws because GET may not carry a body, while
     * setMethod("DELETE", null) passes both checks.
     */
    fun setMethod(method: String, requestBody: RequestPayload?) {
        if (method.length <= 0) {
            throw IllegalArgumentException("method.isEmpty() == true")
        }
        if (requestBody == null) {
            // These five methods must carry a body. Any other method given a body must pass
            // MethodRules.permitsRequestBody.
            if (method == "POST" || method == "PUT" || method == "PATCH" || method == "PROPPATCH" || method == "REPORT") {
                throw IllegalArgumentException("method $method must have a request body.")
            }
        } else if (!MethodRules.permitsRequestBody(method)) {
            throw IllegalArgumentException("method $method must not have a request body.")
        }
        // Method and body are stored together only after every check passes, so a rejected call
        // leaves the previous pair unchanged.
        label = method
        queue = requestBody
    }

    fun setUrl(url: String) {
        var target = url
        if (target.startsWith("ws:", ignoreCase = true)) {
            target = "http:" + target.substring(3)
        } else if (target.startsWith("wss:", ignoreCase = true)) {
            target = "https:" + target.substring(4)
        }
        val builder = WebUrlBuilder()
        // config is assigned only after build returns, so an earlier URL stays in place until a
        // new one has been built.
        builder.parse(null, target)
        config = builder.build()
    }

    /**
     * An empty rendered policy removes any Cache-Control header; otherwise addHeader replaces
     * earlier values with the single rendered string, such as "no-cache".
     */
    fun setCacheControl(cacheControl: CachePolicy) {
        val value = cacheControl.toString()
        if (value.length == 0) {
            removeHeader("Cache-Control")
        } else {
            addHeader("Cache-Control", value)
        }
    }

    /**
     * Reads the four request slots and snapshots the tags: an empty map becomes emptyMap, any
     * other is copied and wrapped read-only, so setValue after this call cannot change the built
     * request. Throws IllegalStateException while no URL has been set.
     */
    fun buildRequest(): HttpRequestSpec {
        val url = config as WebUrl? ?: throw IllegalStateException("url == null")
        val method = label as String
        val headers = (cache as HeaderListBuilder).build()
        // A null body passes here; setMethod has already checked whether the chosen method needs
        // one.
        val body = queue as RequestPayload?
        val tags = registry as LinkedHashMap<Class<*>, Any>
        val immutableTags: Map<Class<*>, Any> = if (tags.isEmpty()) {
            emptyMap()
        } else {
            Collections.unmodifiableMap(LinkedHashMap(tags))
        }
        return HttpRequestSpec(url, method, headers, body, immutableTags)
    }

    /**
     * A null value removes the tag stored under type. A non-null value goes through type.cast,
     * which throws ClassCastException when it is not an instance of type, for example a String
     * stored under Integer::class.java. Storing again under the same class replaces the earlier
     * tag.
     */
    fun setValue(type: Class<*>, value: Any?) {
        if (value == null) {
            (registry as LinkedHashMap<Class<*>, Any>).remove(type)
        } else {
            if ((registry as LinkedHashMap<*, *>).isEmpty()) {
                registry = LinkedHashMap<Class<*>, Any>()
            }
            val tags = registry as LinkedHashMap<Class<*>, Any>
            // cast returns its argument, which is non-null in this branch, so the !! never fires.
            val castValue = type.cast(value)!!
            tags[type] = castValue
        }
    }

    /**
     * Scans the call adapter factories in registry in list order and returns the first non-null
     * adapter. The scan starts one past the first null entry: with no null, indexOf gives -1 and
     * the scan starts at 0; with [A, null, B] it starts at 2 and only B is tried. If none matches,
     * the exception lists every factory tried, from that same start index.
     */
    fun nextCallAdapter(type: Type, annotations: Array<Annotation>): ServiceCallAdapter {
        Objects.requireNonNull(type, "returnType == null")
        Objects.requireNonNull(annotations, "annotations == null")
        val factories = registry as List<*>
        var i = factories.indexOf(null) + 1
        val size = factories.size
        for (index in i until size) {
            // List order decides the winner: a factory earlier in the list shadows later ones for
            // the same return type.
            val adapter = (factories[index] as ServiceCallAdapterFactory).get(type, annotations)
            if (adapter != null) {
                return adapter
            }
        }
        val stringBuilder = StringBuilder("Could not locate call adapter for ")
        stringBuilder.append(type)
        stringBuilder.append(".\n  Tried:")
        val size1 = factories.size
        while (i < size1) {
            stringBuilder.append("\n   * ")
            stringBuilder.append((factories[i] as ServiceCallAdapterFactory).javaClass.name)
            i++
        }
        throw IllegalArgumentException(stringBuilder.toString())
    }

    /**
     * Same scan as nextCallAdapter, but over the converter list in queue, asking each factory for
     * a request body converter and passing this holder along so a factory can look up others.
     */
    fun nextRequestBodyConverter(
        type: Type,
        parameterAnnotations: Array<Annotation>,
        methodAnnotations: Array<Annotation>
    ): BodyConverter {
        Objects.requireNonNull(type, "type == null")
        Objects.requireNonNull(methodAnnotations, "methodAnnotations == null")
        val factories = queue as List<*>
        var i = factories.indexOf(null) + 1
        val size = factories.size
        for (index in i until size) {
            val requestBodyConverter = (factories[index] as BodyConverterFactory)
                .requestBodyConverter(type, parameterAnnotations, methodAnnotations, this)
            if (requestBodyConverter != null) {
                return requestBodyConverter
            }
        }
        val obj = StringBuilder("Could not locate RequestBody converter for ")
        obj.append(type)
        obj.append(".\n  Tried:")
        val size1 = factories.size
        while (i < size1) {
            obj.append("\n   * ")
            obj.append((factories[i] as BodyConverterFactory).javaClass.name)
            i++
        }
        throw IllegalArgumentException(obj.toString())
    }

    /**
     * Same scan again over the converter list in queue, this time asking each factory for a
     * response body converter.
     */
    fun nextResponseBodyConverter(type: Type, annotations: Array<Annotation>): BodyConverter {
        Objects.requireNonNull(type, "type == null")
        Objects.requireNonNull(annotations, "annotations == null")
        val factories = queue as List<*>
        var i = factories.indexOf(null) + 1
        val size = factories.size
        for (index in i until size) {
            val responseBodyConverter = (factories[index] as BodyConverterFactory)
                .responseBodyConverter(type, annotations, this)
            if (responseBodyConverter != null) {
                return responseBodyConverter
            }
        }
        val obj = StringBuilder("Could not locate ResponseBody converter for ")
        obj.append(type)
        obj.append(".\n")
        obj.append("  Tried:")
        val size1 = factories.size
        while (i < size1) {
            obj.append("\n   * ")
            obj.append((factories[i] as BodyConverterFactory).javaClass.name)
            i++
        }
        throw IllegalArgumentException(obj.toString())
    }

    // Only verifies that every converter factory is present.
    fun checkStringConverters(type: Type, annotations: Array<Annotation>) {
        Objects.requireNonNull(type, "type == null")
        val factories = queue as List<*>
        val size = factories.size
        // The cast is the only check made on each entry; nothing is converted or returned.
        for (i in 0 until size) {
            factories[i] as BodyConverterFactory
        }
    }

    override fun visitEnum(name: SimpleName?, enumClassId: QualifiedClassId, enumEntryName: SimpleName) {
        (config as MemberVisitor).visitEnum(name, enumClassId, enumEntryName)
    }

    /**
     * Ends the inner visitor first, through cache, then wraps the single annotation held in
     * registry as a constant and stores it in the collector's argument map under the name from
     * queue.
     */
    override fun visitEnd() {
        (cache as MemberVisitor).visitEnd()
        // single() throws unless the list holds exactly one element; a null name from queue is
        // stored as a null key, which HashMap allows.
        val constant = AnnotationConstant((registry as ArrayList<*>).single() as AnnotationInfo)
        val name = queue as SimpleName?
        ((label as AnnotationArgumentsCollector).arguments as HashMap<SimpleName?, Any>).put(name, constant)
    }

    companion object {
        /**
         * Serialises one event as a flat JSON object. The fixed keys are always written, with the
         * name prefixed so "card.tokenize" becomes "android.card.tokenize", while putOpt skips any
         * of the five optional keys whose value is null, leaving them absent rather than null.
         */
        @JvmStatic
        internal fun toEventJson(eventData: BraintreeEventData): String =
            JSONObject()
                .put("event_name", "android." + eventData.name)
                .put("t", eventData.timestamp)
                .put("venmo_installed", eventData.venmoInstalled)
                .put("is_vault", eventData.isVaultRequest)
                .put("tenant_name", "Braintree")
                .putOpt("paypal_context_id", eventData.payPalContextId)
                .putOpt("link_type", eventData.linkType)
                .putOpt("start_time", eventData.startTime)
                .putOpt("end_time", eventData.endTime)
                .putOpt("endpoint", eventData.endpoint)
                .toString()

        /**
         * Wraps stored event blobs into one batch shaped as
         * {"events":[{"batch_params":{...},"event_params":[...]}]}. Device facts fill
         * batch_params, and org.json's put with a null value removes the key, so missing metadata
         * fields are simply left out.
         */
        @JvmStatic
        fun buildBatchPayload(
            authorization: ClientAuthorization?,
            events: List<EventBlob>,
            deviceMetadata: DeviceMetadataSnapshot
        ): JSONObject {
            val batchParams: JSONObject =
                JSONObject()
                .put("app_id", deviceMetadata.appId as String?)
                .put("app_name", deviceMetadata.appName as String?)
                .put("c_sdk_ver", "4.49.1")
                .put("client_os", deviceMetadata.clientOs as String?)
                .put("comp", "braintreeclientsdk")
                .put("device_manufacturer", deviceMetadata.deviceManufacturer as String?)
                .put("mobile_device_model", deviceMetadata.deviceModel as String?)
                .put("drop_in_sdk_ver", deviceMetadata.dropInVersion as String?)
                .put("event_source", "mobile-native")
                .put("merchant_sdk_env", deviceMetadata.environment as String?)
                .put("api_integration_type", deviceMetadata.integrationType as String?)
                .put("is_simulator", deviceMetadata.isSimulator)
                .put("mapv", deviceMetadata.merchantAppVersion as String?)
                .put("merchant_id", deviceMetadata.merchantId as String?)
                .put("platform", "Android")
                .put("session_id", deviceMetadata.sessionId as String?)

                // A client token contributes its authorization fingerprint, any other
                // authorization is written as tokenization_key using its string form, and with no
                // authorization neither key is added.
                if (authorization != null) {

                    if (authorization is ClientTokenCredentials) {
                        batchParams.put(
                            "authorization_fingerprint",
                            authorization.authorizationFingerprint
                        )
                    } else {
                        batchParams.put("tokenization_key", authorization.toString())
                    }
                }

            val batchData = JSONObject()
            batchData.put("batch_params", batchParams)

            val eventParams = JSONArray()
            for (event in events) {
                // Each blob's stored string is parsed back into an object, so a blob holding
                // malformed JSON throws JSONException here and no payload is returned.
                eventParams.put(JSONObject(event.jsonString))
            }
            batchData.put("event_params", eventParams)

            // The outer array always holds exactly this one batch.
            val batch1 = JSONArray(arrayOf<JSONObject>(batchData))

            return JSONObject().put("events", batch1)
        }

        /**
         * Creates a kind 10 holder and reloads the ids persisted under its key, all under the
         * deque's lock that the instance methods also take. The value is split only when it is
         * non-empty and contains the separator: "a,b," splits into "a", "b" and a trailing empty
         * string, which is skipped, giving the queue [a, b]; a stored value with no comma at all
         * loads nothing.
         */
        @JvmStatic
        fun createTopicQueue(preferences: SharedPreferences, executor: ScheduledThreadPoolExecutor): ComponentHolder {
            val holder = ComponentHolder(preferences, executor)
            val pending = holder.queue as ArrayDeque<String>
            synchronized(pending) {
                (holder.queue as ArrayDeque<String>).clear()
                // A missing key falls back to an empty string, which leaves the queue empty.
                val serializedQueue = (holder.config as SharedPreferences).getString(holder.label as String, "")
                if (!TextUtils.isEmpty(serializedQueue) && serializedQueue!!.contains(holder.cache as String)) {
                    val vals = serializedQueue.split(Regex(holder.cache as String))
                    if (vals.isEmpty()) {
                        Log.e("FirebaseMessaging", "Corrupted queue. Please check the queue contents and item separator provided")
                    }
                    // Empty pieces, such as the one after a trailing separator or between two
                    // adjacent separators, are skipped rather than queued.
                    for (item in vals) {
                        if (!TextUtils.isEmpty(item)) {
                            (holder.queue as ArrayDeque<String>).add(item)
                        }
                    }
                }
            }
            return holder
        }
    }
}
