/*
 * Bundles ten unrelated roles in one class: the constructor chosen sets kind and fills the six
 * untyped fields target, client, launcher, listener, value and holder with that role's objects,
 * such as injection for the credit card activity, batch file metrics, an HTTP request, location
 * permission prompts, an iDeal payment delegate, the PayPal browser switch, a set of colour
 * strings and survey answers. Each method casts those fields back to the types its role stored, so
 * calling it on an instance built by another constructor fails at the first cast. Some roles need
 * an order of calls: registerLocationPermissionLauncher before onLocationPermissionChanged,
 * initializeAnalytics before dispose, and launchBrowserSwitch before handleBrowserSwitchResult.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.payment4

import com.braintreepayments.api.BrowserSwitchResult as A_2
import com.braintreepayments.api.jsonOptString
import androidx.constraintlayout.motion.widget.ViewTransition
import I5.a
import Cs.g
import okhttp3.RequestBody as F_2
import okhttp3.Call.Factory as f_2
import okhttp3.Headers as t_2
import app.consent.flow2.ConsentRunner
import app.analytics.PaymentAnalyticsEvent as LocationPermissionEvent
import app.trip3.SeatReservationFragment as TripSeatsFragment
import seatreservation2.VehicleFragment as SeatSelectionFragment
import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Handler
import android.text.TextUtils
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.browser.customtabs.CustomTabsIntent
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import b7.c_2
import c1.c0_2
import app.cart6.CheckoutFragment as CheckoutDialogFragment
import com.adyen.checkout.components.core.OrderRequest
import com.adyen.checkout.components.core.PaymentComponentData
import com.adyen.checkout.components.core.PaymentMethod
import com.adyen.checkout.components.core.internal.PaymentObserverRepository
import com.adyen.checkout.components.core.internal.ui.PaymentComponentDelegate
import com.adyen.checkout.components.core.internal.ui.model.ComponentParams
import com.adyen.checkout.components.core.internal.analytics.AnalyticsEvent
import com.adyen.checkout.components.core.internal.analytics.AnalyticsManager
import com.adyen.checkout.components.core.paymentmethod.IdealPaymentMethod
import com.braintreepayments.api.BraintreeException
import com.braintreepayments.api.BrowserSwitchException
import com.braintreepayments.api.PayPalBrowserSwitchException
import com.braintreepayments.api.UserCanceledException
import com.braintreepayments.api.browserSwitchException
import com.braintreepayments.api.payPalBrowserSwitchException
import com.google.firebase.messaging.j_2
import com.talsano.surveys.entities.survey.AnsweredSurveyPoint
import com.talsano.surveys.entities.survey.Workspace
import com.talsano.surveys.infrastructure.network.SurveyAnswer
import com.talsano.surveys.infrastructure.network.VisitData
import com.talsano.surveys.infrastructure.network.VisitorData
import app.util2.ProxyHandler as CreditCardModule
import checkout.payment.CreditCardInputFragment as AddCreditCardScreen
import app.adyen.AdyenSavedCreditCardFragment as RemoveCreditCardScreen
import app.payment7.ScreenFragment as SaveCreditCardScreen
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
import device.DeviceStore
import app.wiring.AppComponent as AppComponentImpl
import app.wiring.ModuleMemberProvider as SwitchingProvider
import caldalio.CaldaLioFragment
import com.braintreepayments.api.PayPalCheckoutRequest as H_2
import com.braintreepayments.api.PayPalRequest as N
import com.braintreepayments.api.PayPalVaultRequest as O_2
import com.braintreepayments.api.BraintreeClient as k_2
import com.braintreepayments.api.AnalyticsEventParams
import app.notification2.o_2
import app.notification2.p_2
import home.HomeFragment
import java.io.File
import java.lang.ref.WeakReference
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import app.location.LocationPermissionChecker
import payment6.CreditCardFragmentLauncher as CreditCardNavigator
import network.NetworkMonitor
import network.NetworkSettings
import app.tickets.TicketListFragment as TicketsFragment
import org.json.JSONException
import org.json.JSONObject
import app.inject.ActivityScopedProvider as ModuleProvider
import app.core.misc.g_2
import app.core.misc.r_2
import session.SessionStore
import app.city.CityPickerFragment as CityListFragment
import app.stations.detail.StationsFragment as StationListFragment
import app.more2.MoreFragment
import app.prefs4.ToggleState as LocationPermissionState
import app.prefs4.PromptOutcome as PermissionDialogAction
import app.prefs4.TrackingScreen

import app.yc.h_2
import app.yc.TalsanoStorage
import yc.b_2
import yc.e_2

/**
 * The iDeal role (kind 0) serves PaymentComponentDelegate, the batch metrics role (kind 3) serves
 * the W6 callbacks o, e, a and f, and the injection role (kind 8) serves ActivityInjector.
 */
class PaymentSupport : PaymentComponentDelegate, W6.e_2, U6.a_2, injection.ActivityInjector {

    /**
     * Works only on a kind 8 instance: target must be the app component and holder the
     * per-activity provider built in that constructor. Each call builds a new registry through
     * buildActivityRegistry, so two injected activities never share one map.
     */
    override fun injectMembers(instance: Any?) {
        val injectee = instance as AdyenCreditCardActivity
        injectee.androidInjector = buildActivityRegistry()
        // A null or non-component target fails here before any field of the activity is written.
        val component = target as AppComponentImpl
        injectee.viewModelFactory = component.viewModelFactoryProvider.get() as ViewModelProvider.Factory
        // The navigator comes from the provider in holder, built from the module and activity
        // passed to the kind 8 constructor, not from the app component.
        injectee.navigator = (holder as di.provider.Provider3).get() as CreditCardNavigator
        injectee.isDebugBuild = app.config4.BuildConfigCleaner(component.buildConfig)
        injectee.getAdyenRedirectUrl = app.applicationid.ApplicationIdHolder(component.getRepository())
        injectee.analytics = component.analyticsProvider.get() as ConsentRunner
    }

    /**
     * Maps each injectable class to the injector that fills it, and the DispatchingInjector looks
     * up an instance's class in that map. The map is presized to 61, which is the number of
     * entries put below; adding a class means adding a put here and raising the count.
     */
    fun buildActivityRegistry(): injection.DispatchingInjector {
        // The size hint only avoids regrowth; a wrong count does not drop entries.
        val builder = dagger.internal.MapBuilder.newMapBuilder<Class<*>, Any?>(61)
        val component = target as AppComponentImpl

        builder.put(SeatReservationTripsActivity::class.java, component.seatReservationTripsActivityInjector)
        builder.put(TripSeatsFragment::class.java, component.tripSeatsFragmentInjector)
        builder.put(SeatSelectionFragment::class.java, component.seatSelectionFragmentInjector)
        builder.put(SeatReservationActivity::class.java, component.seatReservationActivityInjector)
        builder.put(EditLuggageActivity::class.java, component.editLuggageActivityInjector)
        builder.put(WelvoLiaReceiver::class.java, component.welvoLiaReceiverInjector)
        builder.put(CheckoutActivity::class.java, component.checkoutActivityInjector)
        builder.put(FinishPaymentActivity::class.java, component.finishPaymentActivityInjector)
        builder.put(WelvoLiaActivity::class.java, component.welvoLiaActivityInjector)
        builder.put(PassengerActivity::class.java, component.passengerActivityInjector)
        builder.put(PaymentMethodPickerActivity::class.java, component.paymentMethodPickerActivityInjector)
        builder.put(InvoiceActivity::class.java, component.invoiceActivityInjector)
        builder.put(CheckoutDialogFragment::class.java, component.checkoutDialogFragmentInjector)
        builder.put(NotificationClickReceiver::class.java, component.notificationClickReceiverInjector)
        builder.put(FusionPushService::class.java, component.fusionPushServiceInjector)
        builder.put(RtiNotificationReceiver::class.java, component.rtiNotificationReceiverInjector)
        builder.put(AutoCompleteStationActivity::class.java, component.autoCompleteStationActivityInjector)
        builder.put(CityPickerActivity::class.java, component.cityPickerActivityInjector)
        builder.put(CityListFragment::class.java, component.cityListFragmentInjector)
        builder.put(StationListFragment::class.java, component.stationListFragmentInjector)
        builder.put(StationDetailActivity::class.java, component.stationDetailActivityInjector)
        builder.put(RtiActivity::class.java, component.rtiActivityInjector)
        builder.put(RedirectActivity::class.java, component.redirectActivityInjector)
        builder.put(CaldaLioActivity::class.java, component.caldaLioActivityInjector)
        builder.put(CaldaLioFragment::class.java, component.caldaLioFragmentInjector)
        builder.put(TrampolineTrustedWebActivity::class.java, component.trampolineTrustedWebActivityInjector)
        builder.put(TicketDetailsActivity::class.java, component.ticketDetailsActivityInjector)
        builder.put(ArrivalNotificationReceiver::class.java, component.arrivalNotificationReceiverInjector)
        builder.put(ArrivalNotificationInteractionReceiver::class.java, component.arrivalNotificationInteractionReceiverInjector)
        builder.put(RegisterGeofencingReceiver::class.java, component.registerGeofencingReceiverInjector)
        builder.put(DepartureNotificationReceiver::class.java, component.departureNotificationReceiverInjector)
        builder.put(FindTicketActivity::class.java, component.findTicketActivityInjector)
        builder.put(RebookWebViewActivity::class.java, component.rebookWebViewActivityInjector)
        builder.put(TicketsFragment::class.java, component.ticketsFragmentInjector)
        builder.put(AdyenCreditCardActivity::class.java, component.adyenCreditCardActivityInjector)
        builder.put(PayUCreditCardActivity::class.java, component.payUCreditCardActivityInjector)
        builder.put(AdyenOnlineBankingPLActivity::class.java, component.adyenOnlineBankingPLActivityInjector)
        builder.put(AdyenIdealActivity::class.java, component.adyenIdealActivityInjector)
        builder.put(AdyenSofortActivity::class.java, component.adyenSofortActivityInjector)
        builder.put(AdyenSwishActivity::class.java, component.adyenSwishActivityInjector)
        builder.put(AdyenPixActivity::class.java, component.adyenPixActivityInjector)
        builder.put(AdyenGooglePayActivity::class.java, component.adyenGooglePayActivityInjector)
        builder.put(PayFreeActivity::class.java, component.payFreeActivityInjector)
        builder.put(PayPalActivity::class.java, component.payPalActivityInjector)
        builder.put(AdyenZenleRioActivity::class.java, component.adyenZenleRioActivityInjector)
        builder.put(SatispayActivity::class.java, component.satispayActivityInjector)
        builder.put(ChooseProductTypeActivity::class.java, component.chooseProductTypeActivityInjector)
        builder.put(BraroBexActivity::class.java, component.braroBexActivityInjector)
        builder.put(SearchResultsActivity::class.java, component.searchResultsActivityInjector)
        builder.put(SettingsActivity::class.java, component.settingsActivityInjector)
        builder.put(SettingsFragment::class.java, component.settingsFragmentInjector)
        builder.put(AboutActivity::class.java, component.aboutActivityInjector)
        builder.put(LegalNoticeWebViewActivity::class.java, component.legalNoticeWebViewActivityInjector)
        builder.put(MoreFragment::class.java, component.moreFragmentInjector)
        builder.put(MainActivity::class.java, component.mainActivityInjector)
        builder.put(HomeFragment::class.java, component.homeFragmentInjector)
        builder.put(NotificationPreferencesActivity::class.java, component.notificationPreferencesActivityInjector)
        builder.put(NotificationPreferencesFragment::class.java, component.notificationPreferencesFragmentInjector)
        // The last three screens use this instance's own SwitchingProviders with indices 0, 1 and
        // 2, so their injectors are tied to this activity's object graph rather than to the app
        // component.
        builder.put(AddCreditCardScreen::class.java, launcher as SwitchingProvider)
        builder.put(RemoveCreditCardScreen::class.java, listener as SwitchingProvider)
        builder.put(SaveCreditCardScreen::class.java, value as SwitchingProvider)

        return injection.DispatchingInjector(builder.build())
    }

    /**
     * Set once by each constructor to a value from 0 to 9; only toString reads it, so every other
     * method relies on the caller having built the matching role.
     */
    @JvmField
    val kind: Int
    @JvmField
    var target: Any? = null
    @JvmField
    val client: Any?
    @JvmField
    var launcher: Any? = null
    @JvmField
    var listener: Any? = null
    @JvmField
    var value: Any? = null
    @JvmField
    var holder: Any? = null

    /** The credit card activity's component: the provider of its pay screen's repository (IntegrationHub kind 17), set by whoever builds the component. */
    @JvmField
    var repositoryProvider: Any? = null

    /**
     * Kind 1 only stores the six dependencies; none of the methods shown read them back.
     */
    constructor(
        locale: Locale?,
        networkSettings: NetworkSettings?,
        callFactory: f_2?,
        sessionStore: SessionStore?,
        deviceStore: DeviceStore?,
        networkMonitor: NetworkMonitor?,
    ) {
        this.kind = 1
        this.target = locale
        this.client = networkSettings
        this.launcher = callFactory
        this.listener = sessionStore
        this.value = deviceStore
        this.holder = networkMonitor
    }

    /**
     * Kind 2 starts with two empty lists and a fixed name string around the given MotionLayout;
     * none of the methods shown read these fields.
     */
    constructor(motionLayout: MotionLayout?) {
        this.kind = 2
        this.client = ArrayList<Any>()
        this.listener = "ViewTransitionController"
        this.holder = ArrayList<Any>()
        this.target = motionLayout
    }

    /**
     * Kind 3 feeds the batch metrics in o and e. A feature name outside the five listed leaves
     * value null, and both methods then return at once, so that feature sends no batch metrics at
     * all.
     */
    constructor(
        featureName: String,
        uploadConfiguration: S6.a_2?,
        filePersistenceConfig: a7.d_2?,
        internalLogger: I6.d_2,
        dateTimeProvider: i7.b_2,
    ) {
        this.kind = 3
        this.target = uploadConfiguration
        this.client = filePersistenceConfig
        this.launcher = internalLogger
        this.listener = dateTimeProvider
        // Short track name used in the batch metrics
        this.value = when (featureName) {
            "tracing" -> "trace"
            "rum" -> "rum"
            "logs" -> "logs"
            "session-replay" -> "sr"
            "session-replay-resources" -> "sr-resources"
            else -> null
        }
        // Starts as true, so batches deleted before f is first called report in_background as
        // true.
        this.holder = AtomicBoolean(true)
    }

    /**
     * Kind 4 keeps the parts of an HTTP request so toString, buildRequest and cacheControl can
     * read them; holder stays null until cacheControl fills it.
     */
    constructor(url: okhttp3.HttpUrl, method: String, headers: t_2?, body: F_2?, tags: Map<*, *>?) {
        this.kind = 4
        this.target = url
        this.client = method
        this.launcher = headers
        this.listener = body
        this.value = tags
    }

    /**
     * Kind 5 has no launcher, callbacks or screen until registerLocationPermissionLauncher stores
     * them; onLocationPermissionChanged throws until then.
     */
    constructor(locationPermissionChecker: LocationPermissionChecker?, analytics: ConsentRunner) {
        this.kind = 5
        this.target = locationPermissionChecker
        this.client = analytics
    }

    /**
     * Kind 0 builds the starting component state at once from the payment method type, the
     * manager's checkout attempt id and the order, so a state exists before any observer attaches.
     */
    constructor(
        observerDelegate: PaymentObserverRepository?,
        paymentMethod: PaymentMethod,
        order: OrderRequest?,
        componentParams: B4.j_2,
        analyticsManager: AnalyticsManager,
    ) {
        this.kind = 0
        this.target = observerDelegate
        this.client = paymentMethod
        this.launcher = componentParams
        this.listener = analyticsManager
        val data = PaymentComponentData(
            IdealPaymentMethod(paymentMethod.type, analyticsManager.getCheckoutAttemptId(), null),
            order,
            componentParams.a.e,
        )
        // The state flow in value holds this starting state; later reads of the state go through
        // this flow.
        val stateFlow = MutableStateFlow(U4.b_2(data))
        this.value = stateFlow
        // The initial state is handed to the submit object right after holder wraps it, so the
        // first state is already queued when the constructor returns.
        val submitChannel = C7.c_2.g()
        this.holder = yt.d_2(submitChannel)
        submitChannel.o(stateFlow.value)
    }

    /**
     * Kind 6 drives PayPal: listener starts null as the context id and value false as the vault
     * flag, and both are read by createEventInfo. The lifecycle observer receives this object, so
     * it is tied to the activity's lifecycle from construction.
     */
    constructor(activity: FragmentActivity, braintreeClient: k_2?) {
        this.kind = 6
        val lifecycle = activity.lifecycle
        val internalClient = f6.PayPalInternalClient()
        internalClient.a = braintreeClient
        internalClient.b = f6.t_2(2)
        internalClient.c = o_2(braintreeClient)
        this.listener = null
        this.value = false
        this.target = braintreeClient
        this.client = internalClient
        lifecycle?.addObserver(f6.L_2(this))
    }

    /**
     * Kind 7 only keeps three background and three foreground strings; the foreground ones may be
     * null.
     */
    constructor(
        activeBackground: String,
        inactiveBackground: String,
        disabledBackground: String,
        activeForeground: String?,
        inactiveForeground: String?,
        disabledForeground: String?,
    ) {
        this.kind = 7
        this.target = activeBackground
        this.client = inactiveBackground
        this.launcher = disabledBackground
        this.listener = activeForeground
        this.value = inactiveForeground
        this.holder = disabledForeground
    }

    /**
     * Kind 8 makes client point back to this object and builds the three SwitchingProviders that
     * buildActivityRegistry puts for the credit card screens.
     */
    internal constructor(component: AppComponentImpl?, module: CreditCardModule?, activity: AdyenCreditCardActivity?) {
        this.kind = 8
        this.client = this
        this.target = component
        this.launcher = SwitchingProvider(this, 0)
        this.listener = SwitchingProvider(this, 1)
        this.value = SwitchingProvider(this, 2)

        val activityFactory = di.provider.ValueProvider.ofInstance(activity)
        // injectMembers casts this provider to Provider3 and reads the navigator from it.
        this.holder = di.provider.DoubleCheckProvider.provider(ModuleProvider(module, activityFactory, 14))
        // The pay step's payment signature repository, from the payments module of the app's graph.
        this.repositoryProvider = di.provider.ValueProvider.ofInstance(component?.injector?.payments?.paymentSignatureRepository)
    }

    /**
     * Kind 9 handles survey answers: value is the IO dispatcher used by both withContext calls,
     * and holder maps a survey id string to its response id.
     */
    constructor(
        persistenceManager: TalsanoStorage,
        eventManager: r_2,
        logger: Qc.c_2,
        traitsDifferencesProvider: Z7.c_2,
    ) {
        this.kind = 9
        this.target = persistenceManager
        this.client = eventManager
        this.launcher = logger
        this.listener = traitsDifferencesProvider
        this.value = Dispatchers.IO
        // submitAnswer requires an entry for the answered survey here and fails checkNotNull when
        // none has been stored.
        this.holder = ConcurrentHashMap<String, String>()
    }

    /**
     * Sends a batch closed metric. The duration is the close time in batchInfo.a minus the
     * timestamp in the file name: a file named 1000 closed at 4500 gives 3500. It returns with
     * nothing sent when the track name is null, when e9.f_2.W rejects the file, when the name is
     * not a number, or when the duration is negative.
     */
    override fun o(batchFile: File, batchInfo: W6.a_2) {
        val trackName = value as String? ?: return
        val internalLogger = launcher as I6.d_2
        if (!e9.f_2.W(batchFile, internalLogger)) return
        val loggedAtMs = parseBatchTimestamp(batchFile, internalLogger) ?: return
        val closedAtMs = batchInfo.a
        val durationMs = closedAtMs - loggedAtMs
        if (durationMs < 0) return
        // Size comes from e9.f_2.k0 with the logger, read after the checks above pass.
        val sizeInBytes = e9.f_2.k0(batchFile, internalLogger)
        val batch = mapOf(
            "track" to trackName,
            "metric_type" to "batch closed",
            "batch_duration" to durationMs,
            "uploader_window" to (client as a7.d_2).a,
            "batch_size" to sizeInBytes,
            "batch_events_count" to batchInfo.c,
            "forced_new" to batchInfo.b,
            "consent" to consentStatusFor(batchFile),
            "filename" to batchFile.name,
            "thread" to Thread.currentThread().name
        )

        (internalLogger as V6.e_2).c(
            W6.c_2.c,
            batch,
            l7.a_2.LOW.rate
        )
    }

    /**
     * Sends a batch deleted metric, with the age taken as the date-time provider's current value
     * minus the file name timestamp; a file named 1000 deleted at 9000 reports 8000. Unknown
     * track, unparsable name or negative age send nothing.
     */
    override fun e(batchFile: File, reason: Ke.a_2) {
        val trackName = value as String? ?: return
        val internalLogger = launcher as I6.d_2
        val timestamp = parseBatchTimestamp(batchFile, internalLogger) ?: return
        val durationMs = (listener as i7.b_2).b() - timestamp
        if (durationMs < 0) return
        val uploadConfiguration = target as S6.a_2
        val batch = mapOf(
            "track" to trackName,
            "metric_type" to "batch deleted",
            "batch_age" to durationMs,
            "uploader_delay" to mapOf("min" to uploadConfiguration.c, "max" to uploadConfiguration.d),
            "uploader_window" to (client as a7.d_2).a,
            "batch_removal_reason" to reason.toString(),
            "in_background" to (holder as AtomicBoolean).get(),
            "consent" to consentStatusFor(batchFile),
            "filename" to batchFile.name,
            "thread" to Thread.currentThread().name
        )
        (internalLogger as V6.e_2).c(
            W6.c_2.d,
            batch,
            l7.a_2.LOW.rate
        )
    }

    /**
     * No metric is sent for this callback in the batch role.
     */
    override fun d() {}

    /**
     * No metric is sent for this callback in the batch role.
     */
    override fun g() {}

    // Marks the process as being in the background
    override fun a() {
        (holder as AtomicBoolean).set(true)
    }

    // Marks the process as being in the foreground
    override fun f() {
        (holder as AtomicBoolean).set(false)
    }

    /**
     * Kind 4 only: the first call parses the headers into a CacheControl and keeps it in holder,
     * and later calls return that same object without parsing again.
     */
    fun cacheControl(): okhttp3.CacheControl {
        var instance = holder as okhttp3.CacheControl?

        if (instance == null) {
            instance = okhttp3.CacheControl.parse(
                launcher as t_2
            )
            holder = instance
        }
        return instance
    }

    /**
     * Returns the component params stored by the kind 0 constructor.
     */
    override fun getComponentState(): ComponentParams = launcher as B4.j_2

    /**
     * For kind 4 it prints the request, for example Request{method=GET, url=…,
     * headers=[Accept:text/html], tags={…}}; the headers part is left out when there are none and
     * the tags part when the map is empty. All other kinds fall back to Object.toString.
     */
    override fun toString(): String {
        return if (kind != 4) super.toString()
        else buildString {
            append("Request{method=")
            append(client as String?)
            append(", url=")
            append(target as okhttp3.HttpUrl?)
            val headers = launcher as t_2
            if (headers.size != 0) {
                append(", headers=[")
                // Headers are printed as name:value pairs joined by a comma and space, with no
                // comma before the first.
                headers.forEachIndexed { index, (name, value) ->
                    if (index > 0) append(", ")
                    append(name)
                    append(':')
                    append(value)
                }
                append(']')
            }
            val tags = value as Map<*, *>
            if (tags.isNotEmpty()) {
                append(", tags=")
                append(tags)
            }
            append('}')
        }
    }

    /**
     * Starts a new request builder from the kind 4 fields: URL, method and body as stored, a copy
     * of the tags, and a header builder from the stored headers.
     */
    @Suppress("UNCHECKED_CAST")
    fun buildRequest(): okhttp3.Request.Builder {
        val builder = okhttp3.Request.Builder()
        builder.tags = LinkedHashMap<Class<*>, Any>()
        builder.url = target as okhttp3.HttpUrl?
        builder.method = client as String
        builder.body = listener as F_2?
        val tags = (value as Map<*, *>)
        // A fresh map is made in both branches, so changing the builder's tags never touches the
        // map held in value.
        val tagsCopy = if (tags.isEmpty()) {
            LinkedHashMap<Any?, Any?>()
        } else {
            tags.toMutableMap()
        }
        builder.tags = tagsCopy as MutableMap<Class<*>, Any>
        // newBuilder gives a separate header builder, so headers added to the request leave the
        // stored headers as they were.
        builder.headers = (launcher as t_2).newBuilder()
        return builder
    }

    /**
     * Logs the call at VERBOSE, registers this object with the analytics manager under the given
     * scope, then tracks two events for the payment method type, using an empty string when the
     * type is null.
     */
    override fun initializeAnalytics(coroutineScope: kotlinx.coroutines.CoroutineScope) {
        val level = com.adyen.checkout.core.AdyenLogLevel.VERBOSE
        if (com.adyen.checkout.core.AdyenLogger.logger.shouldLog(level)) {
            val name = PaymentSupport::class.java.name
            // For app.payment4.PaymentSupport there is no dollar sign, so the whole name is kept,
            // the part after the last dot is PaymentSupport, no Kt suffix is removed, and the tag
            // is CO.PaymentSupport.
            val simpleName = name.substringAfterLast('$').substringAfterLast('.')
            val tag = "CO." + if (simpleName.isNotEmpty()) simpleName.removeSuffix("Kt") else name
            com.adyen.checkout.core.AdyenLogger.logger.log(level, tag, "initializeAnalytics", null)
        }
        (listener as AnalyticsManager).initialize(this, coroutineScope)

        // Tracked only after initialize, since the manager receives this object as the owner
        // first.
        val renderedEvent = AnalyticsEvent.create((client as PaymentMethod).type ?: "")
        (listener as AnalyticsManager).track(renderedEvent)

        val submitEvent = AnalyticsEvent.submit((client as PaymentMethod).type ?: "")
        (listener as AnalyticsManager).track(submitEvent)
    }

    /**
     * This unregisters this instance from the analytics manager, which initializeAnalytics registered.
     */
    override fun dispose() {
        (target as PaymentObserverRepository).removeObservers()

        (listener as AnalyticsManager).detach(this)
    }

    /**
     * Starts a PayPal flow for a checkout or a vault request. The vault flag is set before the
     * first analytics event, because createEventInfo reads it for every event. Any other request
     * type, null included, does nothing and never calls the callback.
     */
    fun startPayPalFlow(activity: FragmentActivity?, request: N?) {
        val callback = Z5.b_2(29, this)
        val braintreeClient = target as k_2
        when (request) {
            is H_2 -> {
                value = false
                braintreeClient.sendAnalyticsEvent("paypal.single-payment.selected", createEventInfo())
                if (request.shouldOfferPayLater) {
                    braintreeClient.sendAnalyticsEvent("paypal.single-payment.paylater.offered", createEventInfo())
                }
                // The flow goes on in this callback once the Braintree configuration arrives, so
                // nothing after getConfiguration waits for it.
                val configurationCallback = g_2(this, callback, activity, request)
                braintreeClient.getConfiguration(f6.g_2(braintreeClient, configurationCallback))
                return
            }
            is O_2 -> {
                value = true
                braintreeClient.sendAnalyticsEvent("paypal.billing-agreement.selected", createEventInfo())
                if (request.shouldOfferCredit) {
                    braintreeClient.sendAnalyticsEvent("paypal.billing-agreement.credit.offered", createEventInfo())
                }
                // Vault requests take their own continuation after the configuration, but share
                // the same result callback as checkout requests.
                val configurationCallback = r3.l_2(this, callback, activity, request)
                braintreeClient.getConfiguration(f6.g_2(braintreeClient, configurationCallback))
                return
            }
        }
    }

    /**
     * Fills the event parameters from the kind 6 state: the context id is null until
     * handleBrowserSwitchResult reads a token from the approval URL, and the vault flag falls back
     * to false when unset.
     */
    fun createEventInfo(): AnalyticsEventParams {
        val eventInfo = AnalyticsEventParams()
        eventInfo.payPalContextId = listener as String?
        eventInfo.isVaultRequest = value as Boolean? ?: false
        return eventInfo
    }

    /**
     * Stores the screen and both callbacks for onLocationPermissionChanged and registers the
     * permission launcher. The Activity Result API requires this registration before the fragment
     * is created, so it belongs in the fragment's setup rather than in a click handler.
     */
    fun registerLocationPermissionLauncher(
        fragment: Fragment,
        screen: TrackingScreen,
        onForegroundLocationPermissionResult: (Boolean) -> Unit = {},
        onBackgroundLocationPermissionResult: (Boolean) -> Unit = {},
    ) {
        this.holder = screen
        this.listener = onForegroundLocationPermissionResult
        this.value = onBackgroundLocationPermissionResult

        this.launcher = fragment.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            handlePermissionResult(
                it,
                screen,
                onForegroundLocationPermissionResult,
                onBackgroundLocationPermissionResult
            )
        }
    }

    /**
     * Tracks ACCEPTED when at least one permission was granted and REJECTED otherwise, an empty
     * result included. The background callback is chosen only when the result contains
     * ACCESS_BACKGROUND_LOCATION; otherwise the foreground callback gets the same flag.
     */
    fun handlePermissionResult(
        permissionResults: Map<String, Boolean>,
        screen: TrackingScreen,
        onForegroundLocationPermissionResult: (Boolean) -> Unit,
        onBackgroundLocationPermissionResult: (Boolean) -> Unit,
    ) {
        // For {COARSE: true, FINE: false} this is true, so ACCEPTED is tracked and the foreground
        // callback receives true.
        val isAnyGranted = if (permissionResults.isEmpty()) false else permissionResults.values.any { it == true }

        val analytics = client as ConsentRunner
        if (isAnyGranted) {
            analytics.track(LocationPermissionEvent(PermissionDialogAction.ACCEPTED, screen))
        } else {
            analytics.track(LocationPermissionEvent(PermissionDialogAction.REJECTED, screen))
        }

        // The key only needs to be present in the request; its granted value does not pick the
        // callback.
        val hasBackgroundPermission = permissionResults.containsKey(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        if (hasBackgroundPermission) {
            onBackgroundLocationPermissionResult.invoke(isAnyGranted)
        } else {
            onForegroundLocationPermissionResult.invoke(isAnyGranted)
        }
    }

    /**
     * Checks the permission with the precision asked for. When granted it tracks ENABLED and calls
     * the foreground callback with true without any prompt; otherwise it tracks DISABLED and SHOWN
     * and launches the prompt, whose result comes back through handlePermissionResult. Each path
     * throws until registerLocationPermissionLauncher has run.
     */
    @Suppress("UNCHECKED_CAST")
    fun onLocationPermissionChanged(preciseLocation: Boolean) {
        val isPermissionGranted =
            (target as LocationPermissionChecker).hasLocationPermission(isFineLocationMandatory = preciseLocation)
        val analytics = client as ConsentRunner

        if (isPermissionGranted) {
            val permissionToggleEvent = LocationPermissionEvent(
                LocationPermissionState.ENABLED,
                holder as TrackingScreen?
                    ?: throw UninitializedPropertyAccessException("lateinit property screen has not been initialized")
            )
            analytics.track(permissionToggleEvent)

            val foreground = listener as ((Boolean) -> Unit)?
                ?: throw UninitializedPropertyAccessException(
                    "lateinit property onForegroundLocationPermissionGranted has not been initialized"
                )
            foreground.invoke(true)
        } else {
            val permissionToggleEvent = LocationPermissionEvent(
                LocationPermissionState.DISABLED,
                holder as TrackingScreen?
                    ?: throw UninitializedPropertyAccessException("lateinit property screen has not been initialized")
            )
            analytics.track(permissionToggleEvent)

            val dialogShownEvent = LocationPermissionEvent(
                PermissionDialogAction.SHOWN,
                holder as TrackingScreen?
                    ?: throw UninitializedPropertyAccessException("lateinit property screen has not been initialized")
            )
            analytics.track(dialogShownEvent)

            // Precise location asks for coarse and fine together, otherwise coarse alone.
            // Background location is never requested here, so answers to these prompts always
            // reach the foreground callback.
            val permissionsToLaunch = if (preciseLocation) {
                arrayOf(
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                )
            } else {
                arrayOf(
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                )
            }

            (launcher as ActivityResultLauncher<Array<String>>?
                ?: throw UninitializedPropertyAccessException(
                    "lateinit property requestLocationPermissionLauncher has not been initialized"
                ))
                .launch(permissionsToLaunch, null)
        }
    }

    /**
     * Saves one survey answer and reports it. Answers of type smiley_scale lose their content, and
     * each answer gets the completion rate in percent: after the increment, 3 answered with 1
     * question left gives 3 / 4 * 100 = 75.0. Visitor data is loaded on the context in value.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun submitAnswer(answerDetails: app.yc.AnswerDetails, remainingQuestionsCount: Int) {
        val surveyPoint = answerDetails.question
        val answers = answerDetails.answers as List<SurveyAnswer>
        if (surveyPoint.answerType == "smiley_scale") {
            for (answer in answers) {
                answer.content = null
            }
        }
        val survey = answerDetails.survey
        survey.incrementAnswerCount()
        val answerCount = survey.answerCount
        // The increment above makes answerCount at least 1, so the divisor is never zero when
        // remainingQuestionsCount is zero or more.
        val completionRate = answerCount.toDouble() / (answerCount + remainingQuestionsCount) * 100
        for (answer in answers) {
            answer.completionRate = completionRate
        }
        val visitorData = withContext(
            value as CoroutineContext,
            yc.b_2(this, null) as suspend CoroutineScope.() -> VisitorData
        )

        val eventManager = client as r_2
        val attributes = LinkedHashMap<String, h_2>()
        // Fails with IllegalStateException when storage has no workspace yet, before anything is
        // saved.
        val workspace = checkNotNull((eventManager.c as TalsanoStorage).notificationBuilder.workspace as Workspace?)
        val enabledProviders = workspace.integrations.filter { it.enabled }.map { it.provider }
        val pointId = surveyPoint.id
        val surveyId = survey.id
        // The response id must already be in the map for this survey id; otherwise checkNotNull
        // throws and the answer is not saved.
        val responseUuid = checkNotNull((holder as ConcurrentHashMap<String, String>)[survey.id.toString()])
        val visitData = VisitData()
        visitData.languageCode = survey.languageCode
        val answeredPoint = AnsweredSurveyPoint(
            surveyId,
            responseUuid,
            pointId,
            visitorData,
            visitData,
            answers,
            answerDetails.shouldOverwrite,
            attributes
        )
        // Save errors are caught and logged inside saveAnswerSafely, so the posts below run even
        // when saving failed.
        saveAnswerSafely(answeredPoint, surveyPoint.id)

        val savedResponseUuid = answeredPoint.responseUuid!!
        val visitorUuid = visitorData.visitorUuid
        val handler = eventManager.b as Handler
        // Both follow-ups run later on the event manager's handler rather than in this coroutine.
        handler.post(B7.a_2(eventManager, savedResponseUuid, visitorUuid, answerDetails))
        val answeredSurveyId = answerDetails.survey.id
        // The second post happens only when at least one answer has finished set to true; null and
        // false both count as not finished.
        if ((answerDetails.answers as Iterable<SurveyAnswer>).any { it.finished == true }) {
            handler.post(j_2(13, eventManager, answeredSurveyId))
        }
    }

    /**
     * Runs the save on the context in value and turns any Exception into a logged
     * IllegalStateException naming the question id, so the caller carries on without an error.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun saveAnswerSafely(answeredPoint: AnsweredSurveyPoint, questionId: Long) {
        try {
            withContext(
                value as CoroutineContext,
                yc.e_2(this, answeredPoint, questionId, null) as suspend CoroutineScope.() -> Any?
            )
        } catch (exception: Exception) {
            val logger = launcher as Qc.c_2
            android.util.Log.e(
                "PaymentSupport",
                "Could not save the answer",
                IllegalStateException("Could not save the answer to the question with id: $questionId", exception)
            )
        }
    }

    /**
     * Finishes a PayPal browser switch from the metadata that launchBrowserSwitch wrote. A missing
     * payment type counts as unknown and takes the single-payment path with the token parameter;
     * billing-agreement uses ba_token. Status 1 continues the flow, status 2 reports a cancel, any
     * other status reports nothing. holder is cleared after every handled path.
     */
    fun handleBrowserSwitchResult(result: A_2?) {
        val callback = Z5.d_2(29, this)

        if (result == null) {
            // A null result goes to the callback as an error and holder is still cleared at the
            // end.
            callback.E(null, BraintreeException("BrowserSwitchResult cannot be null"))
        } else {
            val metadata = result.requestMetadata
            val clientMetadataId: String? = jsonOptString(metadata, "client-metadata-id", null)
            val merchantAccountId: String? = jsonOptString(metadata, "merchant-account-id", null)
            val payPalIntent: String? = jsonOptString(metadata, "intent", null)
            val approvalUrl: String? = jsonOptString(metadata, "approval-url", null)
            val successUrl: String? = jsonOptString(metadata, "success-url", null)
            val paymentType: String = jsonOptString(metadata, "payment-type", "unknown") ?: "unknown"
            val isBillingAgreement: Boolean = paymentType.equals("billing-agreement", ignoreCase = true)
            val returnUrlParamName: String = if (isBillingAgreement) "ba_token" else "token"
            val analyticsPrefix: String = if (isBillingAgreement) "paypal.billing-agreement" else "paypal.single-payment"

            // With an approval URL whose query has token=ABC, listener becomes ABC, so the
            // analytics events sent below carry it as the context id; an empty or missing token
            // keeps the old value.
            if (approvalUrl != null) {
                val queryParameter = Uri.parse(approvalUrl).getQueryParameter(returnUrlParamName)
                if (queryParameter != null && queryParameter.isNotEmpty()) {
                    listener = queryParameter
                }
            }

            val braintreeClient = target as k_2
            val status = result.status
            if (status != 1) {
                if (status == 2) {
                    callback.E(null, UserCanceledException("User canceled PayPal."))
                    braintreeClient.sendAnalyticsEvent(analyticsPrefix + ".browser-switch.canceled", createEventInfo())
                }
            } else {
                try {
                    val returnUrl = result.deepLinkUrl
                    if (returnUrl != null) {
                        // Throws UserCanceledException when the return path does not match the
                        // success URL, and PayPalBrowserSwitchException when the tokens differ;
                        // both are caught below.
                        val payPalResponse = buildPayPalResponse(returnUrl, successUrl, approvalUrl, returnUrlParamName)
                        val account = f6.PayPalAccountData()
                        account.c = clientMetadataId
                        account.e = payPalIntent
                        account.b = "paypal-browser"
                        account.d = payPalResponse
                        account.g = paymentType
                        if (merchantAccountId != null) {
                            account.f = merchantAccountId
                        }
                        // The intent is written a second time only when present, leaving the value
                        // set above otherwise.
                        if (payPalIntent != null) {
                            account.e = payPalIntent
                        }
                        (client as f6.PayPalInternalClient).R(account, f6.t_2(this, callback))

                        braintreeClient.sendAnalyticsEvent(analyticsPrefix + ".browser-switch.succeeded", createEventInfo())
                    } else {
                        callback.E(null, BraintreeException("Unknown error"))
                    }
                } catch (exception: UserCanceledException) {
                    callback.E(null, exception)
                    braintreeClient.sendAnalyticsEvent(analyticsPrefix + ".browser-switch.canceled", createEventInfo())
                } catch (exception: JSONException) {
                    callback.E(null, exception)
                    braintreeClient.sendAnalyticsEvent(analyticsPrefix + ".browser-switch.failed", createEventInfo())
                } catch (exception: PayPalBrowserSwitchException) {
                    callback.E(null, exception)
                    braintreeClient.sendAnalyticsEvent(analyticsPrefix + ".browser-switch.failed", createEventInfo())
                }
            }
        }

        holder = null
    }

    companion object {

        /**
         * Adds a weak reference to a new listener object to the shared values' set for this
         * transition's shared value id. The set is created and stored the first time an id is
         * seen, so later calls for the same id add to one set.
         */
        @JvmStatic
        fun addWeakListener(viewTransition: ViewTransition) {
            val sharedValues = ConstraintLayout.getSharedValues()

            val unwrappedRef: Int = viewTransition.sharedValueID
            val listener = I5.n_2(15)

            val listenersByKey = sharedValues.a

            val orDefault = listenersByKey.get(unwrappedRef) as HashSet<Any>?
            val orPut = if (orDefault == null) {
                val created = HashSet<Any>()
                listenersByKey.put(unwrappedRef, created)
                created
            } else orDefault

            orPut.add(WeakReference(listener))
        }

        @JvmStatic
        fun consentStatusFor(file: File): String? {
            val parent = file.parentFile ?: return null
            return when (c_2.i.b(parent.name)) {
                true -> G7.a_2.PENDING.toString().lowercase(Locale.US)
                else -> when (c_2.h.b(parent.name)) {
                    true -> G7.a_2.GRANTED.toString().lowercase(Locale.US)
                    else -> null
                }
            }
        }

        @JvmStatic
        fun parseBatchTimestamp(
            batch: File,
            internalLogger: I6.d_2?
        ): Long? {
            val batchTimestamp = batch.name.toLongOrNull()
            if (batchTimestamp == null) {
                r3.e_2.x(
                    internalLogger,
                    I6.b_2.ERROR,
                    I6.c_2.MAINTAINER,
                    W6.b_2(batch, 0),
                    null,
                    false,
                    56
                )
            }
            return batchTimestamp
        }

        @JvmStatic
        @Throws(BrowserSwitchException::class, JSONException::class)
        fun launchBrowserSwitch(
            support: PaymentSupport,
            activity: FragmentActivity?,
            payPalResponse: Ut.e_2,
            returnUrlRequired: Boolean
        ) {
            val metadata = JSONObject()
            metadata.put("approval-url", payPalResponse.d as String?)
            metadata.put("success-url", payPalResponse.f as String?)
            val payPalRequest = payPalResponse.e as N
            metadata.put("payment-type", if (payPalRequest is O_2) "billing-agreement" else "single-payment")
            metadata.put("client-metadata-id", payPalResponse.b as String?)
            metadata.put("merchant-account-id", payPalRequest.merchantAccountId)
            metadata.put("source", "paypal-browser")
            metadata.put("intent", if (payPalRequest is H_2) payPalRequest.intent else null)
            val options = Cs.e_2(5, 0.toByte())
            options.b = 13591
            options.d = Uri.parse(payPalResponse.d as String?)
            val braintreeClient = support.target as k_2
            options.e = braintreeClient.getReturnUrlScheme()
            options.c = metadata
            if (returnUrlRequired) {
                options.f = braintreeClient.appLinkReturnUri
            }
            if (activity != null) {
                val browserSwitchClient = braintreeClient.g
                // This call and the stored request both run before the finishing check, so a
                // finishing activity still reaches them before the exception is thrown.
                browserSwitchClient.i(activity, options)
                val applicationContext = activity.applicationContext
                val url = options.d as Uri?
                val requestCode = options.b
                val returnUrlScheme = options.e as String?
                val appLinkUri = options.f as Uri?
                val switchMetadata = options.c as JSONObject?
                val switchRequest = c0_2(requestCode, url, switchMetadata, returnUrlScheme, appLinkUri, true)
                p_2.e(switchRequest, applicationContext)
                if (activity.isFinishing) {
                    // Throws after the request is stored, so no browser is opened for an activity
                    // that is closing.
                    throw browserSwitchException("Unable to start browser switch while host Activity is finishing.")
                }
                val packageManager = applicationContext.packageManager
                // Finds the activities that can view a generic https link, which is how installed
                // browsers are found here.
                val browsers = packageManager.queryIntentActivities(
                    Intent()
                        .setAction("android.intent.action.VIEW")
                        .addCategory("android.intent.category.BROWSABLE")
                        .setData(Uri.parse("https://")),
                    0
                )
                // Browsers that also provide a Custom Tabs service
                val customTabsBrowsers = ArrayList<ResolveInfo>()
                for (info in browsers) {
                    val intent = Intent()
                    intent.action = "android.support.customtabs.action.CustomTabsService"
                    intent.setPackage(info.activityInfo.packageName)
                    if (packageManager.resolveService(intent, 0) != null) {
                        customTabsBrowsers.add(info)
                    }
                }
                // When any browser offers Custom Tabs, the URL opens in a Custom Tab built from
                // the client's builder; otherwise a plain VIEW intent is used, and a device with
                // no browser gets a BrowserSwitchException.
                if (customTabsBrowsers.isNotEmpty()) {
                    val customTabsIntent = (browserSwitchClient.d as CustomTabsIntent.Builder).build()
                    val intent = customTabsIntent.intent
                    intent.data = url
                    activity.startActivity(intent, customTabsIntent.startAnimationBundle)
                } else {
                    val intent = Intent("android.intent.action.VIEW", url)
                    try {
                        activity.startActivity(intent)
                    } catch (exception: ActivityNotFoundException) {
                        throw browserSwitchException("Unable to start browser switch without a web browser.")
                    }
                }
            }
        }

        @JvmStatic
        @Throws(BrowserSwitchException::class)
        fun startBrowserSwitchProbe(support: PaymentSupport, activity: FragmentActivity?) {
            val braintreeClient = support.target as k_2
            val url = Uri.parse("https://braintreepayments.com")
            val options = Cs.e_2(5, 0.toByte())
            options.d = url
            options.f = braintreeClient.appLinkReturnUri
            options.e = braintreeClient.returnUrlScheme
            options.b = 13591
            braintreeClient.g.i(activity, options)
        }

        @JvmStatic
        @Throws(
            PayPalBrowserSwitchException::class,
            UserCanceledException::class,
            JSONException::class
        )
        /**
         * Checks that the return URI belongs to this switch and wraps it as a web response. A last
         * path segment that differs from the success URL's counts as a user cancel; for example, a
         * success path ending in success and a return ending in cancel. The token must be present
         * in the return URI and equal the one in the approval URL.
         */
        fun buildPayPalResponse(
            browserSwitchReturnUri: Uri,
            successUrlParam: String?,
            approvalUrlParam: String?,
            tokenIdParam: String?
        ): JSONObject {
            val returnedPathSegment = browserSwitchReturnUri.lastPathSegment
            if (!Uri.parse(successUrlParam).lastPathSegment.equals(returnedPathSegment)) {
                throw UserCanceledException("User canceled PayPal.")
            }

            val tokenIdParamConfigured = Uri.parse(approvalUrlParam).getQueryParameter(tokenIdParam)
            val tokenIdParamReturned = browserSwitchReturnUri.getQueryParameter(tokenIdParam)

            // TextUtils.equals accepts nulls, so an approval URL without the token fails only
            // because the returned token is then non-null and not equal.
            if (tokenIdParamReturned == null || !TextUtils.equals(tokenIdParamConfigured, tokenIdParamReturned)) {
                throw payPalBrowserSwitchException("The response contained inconsistent data.")
            }

            val client = JSONObject()
            // Putting null into an org.json JSONObject removes the key, so client ends up as an
            // empty object.
            client.put("environment", null)
            val jsonResponse = JSONObject()
            jsonResponse.put("client", client)
            val response = JSONObject()
            // The result has the form {client: {}, response: {webURL: return URI}, response_type:
            // web}.
            response.put("webURL", browserSwitchReturnUri.toString())
            jsonResponse.put("response", response)
            jsonResponse.put("response_type", "web")
            return jsonResponse
        }
    }
}
