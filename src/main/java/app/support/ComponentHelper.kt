/*
 * Bundles several unrelated roles into one class with seven untyped slots. Each of the nine
 * constructors fills the slots with one role's collaborators, and each method casts the slots back
 * to the types its matching constructor stored, so calling a method on an instance from a
 * different constructor fails at its first cast. The crash role starts in create, which assembles
 * the crash manager, report store and sender. It goes through reportCrash, which turns a throwable
 * into an enriched session event and writes it, and ends in sendPendingReports, which reloads
 * finalized report files and queues them for sending. The survey role keeps its pending surveys
 * and timer Job in mutable slots: updateSurveyState cancels the old Job, merges the list and
 * launches runWithDelays. The injection role pairs buildInjectorMap with injectMembers to fill a
 * CaldaLioActivity, and the RUM role backs notifyRumReady and reportHandledException.
 */
package app.support

import android.content.Context
import android.graphics.PixelFormat
import android.graphics.Rect
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.consent.flow2.ConsentRunner
import appinfo.AppData
import cct.CctDestination
import app.cart6.CheckoutFragment as CheckoutScreen
import app.city.CityPickerFragment as CitySearchScreen
import app.checkout5.CheckoutUtils as SystemTimestampProvider
import dagger.internal.MapBuilder
import com.talsano.surveys.infrastructure.network.TalsanoApi
import com.usercentrics.sdk.v2.settings.data.ConsentDisclosureObject
import app.wiring.AppComponent as AppComponentImpl
import app.wiring.SwitchProvider as LazyClassKeyProvider
import cyvotra.CookieInformationLabels
import continuations.ReportSentContinuation
import crash.CrashManager
import app.firebase.StorageTask
import crash.IdManager
import crash.ReportWithSessionId
import crash.SessionsSubscriber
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
import di.provider.DoubleCheckProvider
import di.provider.ValueProvider
import javax.inject.Provider
import diagnostics.Diagnostics
import encoding.Encoding
import trip.detail.TripFragment as ExplorationListScreen
import caldalio.CaldaLioNavigator
import caldalio.CaldaLioFragment as CaldaLioScreen
import app.mapping.BraroBexConnections as CaldaLioModule
import caldalio.CaldaLioFragment as ExplorationScreen
import featureext.FeatureScopes
import injection.ActivityInjector
import injection.DispatchingInjector
import dagger.android.AndroidInjector
import jobs.ReportSendRunnable
import json.ReportJsonTransform
import keys.CrashReportsReference
import lambdas.RumContextCallback
import kotlinx.coroutines.CoroutineScope as PermissionLauncher
import com.datadog.android.api.InternalLogger.Level as LogLevel
import com.datadog.android.api.InternalLogger.Target as LogTarget
import app.logging.DefaultSurveyLogger as QuietSurveyLogger
import home.HomeScreen as MainScreen
import metadata.FileLogStore
import metadata.KeysMap
import metadata.LogFileManager
import metadata.RolloutAssignment
import metadata.RolloutAssignmentImpl
import metadata.RolloutsState
import R7.b_2 as AdvancedRumMonitor
import app.tickets.TicketListFragment as OrdersScreen
import app.location.LocationPermissionChecker as CheckLocationPermissionGranted
import persistence.ReportStore as DynamicCrashReports
import persistence.MetadataStore
import app.inject.ActivityScopedProvider
import report.CustomAttribute
import report.EventApplication
import report.EventLog
import report.EventRolloutsState
import report.Execution
import report.ProcessDetailsImpl
import report.RolloutAssignmentBuilder
import report.RolloutVariant
import report.SessionEvent
import report.SessionEventBuilder
import report.SessionEventImpl
import report.ThreadRecord
import requests.PermissionRequestState
import androidx.appcompat.R.id as Ids
import androidx.appcompat.R.layout as Layouts
import androidx.appcompat.R.style as Styles
import H7.b_2 as GlobalRum
import analytics.events.ScreenName as Screen
import N6.a_2 as SdkCore
import app.trip3.SeatReservationFragment as SeatReservationTripsScreen
import seatreservation2.VehicleFragment as SeatReservationScreen
import sender.NetworkCodec
import sender.ReportSender
import settings.SettingsController
import shared.PersistenceManager
import shared.SurveyLoadTask
import app.stations.AutoCompleteStationFragment as StationSearchScreen
import app.lannerio.LegalNoticeFragment as SupportScreen
import surveycore.LocaleProvider
import app.platform.SurveyLogger
import surveys.EventTrigger
import surveys.PendingSurvey
import surveys.TargetingFiltersFactory
import app.ui.reference.SurveyEvent as TriggeredEvent
import com.google.android.gms.tasks.TaskCompletionSource as CompletionSource
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks as TaskUtils
import telemetry.EmptyEventCallback
import telemetry.LogMessages
import app.validation.TimestampProvider
import transport.TransportRuntime
import app.core.misc.CommonUtils
import utils.OnDemandCounter
import stacktrace.StackTraceTrimmer
import workers.CrashlyticsWorkers
import M6.a_2 as DataWriter
import M6.c_2 as EventType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.launch
import java.io.File
import java.io.IOException
import java.util.Collections
import java.util.Stack
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicMarkableReference

/**
 * Implements ActivityInjector through injectMembers, which needs an instance built by the CaldaLio
 * constructor; on an instance from any other constructor, the cast of primary to AppComponentImpl
 * or of septenary to Provider throws.
 */
class ComponentHelper : ActivityInjector {
    /**
     * First collaborator of whichever constructor ran, for example the SdkCore in the RUM role,
     * the CrashManager in the crash role or the AppComponentImpl in the injection role; the three
     * leading slots are fixed once the constructor returns.
     */
    @JvmField
    val primaryDependency: Any?
    @JvmField
    val secondaryDependency: Any?
    @JvmField
    val tertiaryDependency: Any?
    /** The crash reports that the crash-reporting constructor keeps in secondary. */
    val reportStore: Any?
        get() = secondaryDependency
    /**
     * Mutable so the survey role can swap collections. In the survey scheduler, updateSurveyState
     * reads it as the Iterable of EventTrigger it matches against, and in the crash role
     * reportCrash reads it as the LogFileManager.
     */
    @JvmField
    var quaternaryDependency: Any? = null
    /**
     * In the survey scheduler, holds the current Iterable of PendingSurvey, and updateSurveyState
     * replaces it with the merged list on every call; in the RUM role it holds the monitor or
     * null.
     */
    @JvmField
    var quinaryDependency: Any? = null
    /**
     * In the survey scheduler, holds the Job of the running timers, which updateSurveyState
     * cancels and replaces; it stays null until the first update, and the safe call there skips
     * the cancel in that case.
     */
    @JvmField
    var senaryDependency: Any? = null
    /**
     * In the survey scheduler, the no-argument callback that runWithDelays fires after each delay;
     * in the crash role, the CrashlyticsWorkers whose diskWrite queue reportCrash submits to.
     */
    @JvmField
    var septenaryDependency: Any? = null
    /** The survey trigger scheduler's running timers (senary), under the name the surveys store's reset reads. */
    var updateJob: Any?
        get() = senaryDependency
        set(value) { senaryDependency = value }
    /** The survey trigger scheduler's pending surveys (quinary), under the name the surveys store's reset reads. */
    var queuedSurveys: Any?
        get() = quinaryDependency
        set(value) { quinaryDependency = value }

    /**
     * Stores the consent disclosure values as given; every value but the labels may be null, and
     * any reader must cast each slot back to the same type it was given here.
     */
    constructor(
        maxAge: Long?,
        nonCookieAccess: Boolean?,
        disclosureUrl: String?,
        disclosure: ConsentDisclosureObject?,
        cookiesUsed: Boolean?,
        cookieRefresh: Boolean?,
        cookieInformationLabels: CookieInformationLabels
    ) {
        // Slot order follows parameter order, from maxAge in primary to the labels in septenary.
        primaryDependency = maxAge
        secondaryDependency = nonCookieAccess
        tertiaryDependency = disclosureUrl
        quaternaryDependency = disclosure
        quinaryDependency = cookiesUsed
        senaryDependency = cookieRefresh
        septenaryDependency = cookieInformationLabels
    }

    /**
     * Survey trigger scheduler: slots hold the clock, the logger, a scope on the main dispatcher,
     * the trigger list, the pending list and the callback, and senary is left null for the first
     * timer Job.
     */
    constructor(timestampProvider: TimestampProvider, logger: SurveyLogger, mainDispatcher: MainCoroutineDispatcher) {
        primaryDependency = timestampProvider
        secondaryDependency = logger
        // Because the scope uses the main dispatcher, the timers launched by updateSurveyState,
        // and so every callback runWithDelays fires, run on the main thread.
        tertiaryDependency = CoroutineScope(mainDispatcher)
        // Triggers and pending surveys start as one shared empty list, so with no triggers set,
        // updateSurveyState finds nothing to match and computes no delays.
        quaternaryDependency = emptyList<Any?>()
        quinaryDependency = quaternaryDependency
        // A no-op callback, so timers that fire before a real callback is stored do nothing rather
        // than fail the cast to a function.
        septenaryDependency = {}
    }

    /**
     * RUM role: keeps the SdkCore, writer, event type and event handler, looks up a monitor for
     * this core, and starts with the empty event callback in both trailing slots.
     */
    constructor(
        sdkCore: SdkCore,
        rumDataWriter: DataWriter<*>,
        eventType: EventType,
        onEvent: (Any?) -> Unit
    ) {
        primaryDependency = sdkCore
        secondaryDependency = rumDataWriter
        tertiaryDependency = eventType
        quaternaryDependency = onEvent
        // The lookup is keyed by this sdkCore, so a core with no registered entry yields null
        // here.
        val monitor = GlobalRum.a[sdkCore]
        // Anything that is not an AdvancedRumMonitor, including null, leaves quinary null, and
        // reportHandledException then skips its callback step entirely.
        quinaryDependency = monitor as? AdvancedRumMonitor
        // reportHandledException compares senary with this same instance to warn that no callback
        // has replaced the default.
        senaryDependency = EmptyEventCallback.INSTANCE
        septenaryDependency = senaryDependency
    }

    /**
     * Survey loading role: the API, persistence, locale and targeting collaborators plus the
     * logger, with the IO and main dispatchers taken at construction.
     */
    constructor(
        talsanoApi: TalsanoApi,
        persistenceManager: PersistenceManager,
        localeProvider: LocaleProvider,
        targetingFiltersFactory: TargetingFiltersFactory,
        logger: SurveyLogger
    ) {
        // compute reads senary as a CoroutineDispatcher, so the SurveyLoadTask it launches runs on
        // this IO dispatcher.
        val ioDispatcher = Dispatchers.IO
        val mainDispatcher = Dispatchers.Main
        primaryDependency = talsanoApi
        secondaryDependency = persistenceManager
        tertiaryDependency = localeProvider
        quaternaryDependency = targetingFiltersFactory
        quinaryDependency = logger
        senaryDependency = ioDispatcher
        septenaryDependency = mainDispatcher
    }

    /**
     * Location permission role: the screen, an optional launcher, the two result callbacks, the
     * consent runner and the permission checker, with a fresh PermissionRequestState made per
     * instance.
     */
    constructor(
        screen: Screen,
        permissionLauncher: PermissionLauncher?,
        onForegroundPermissionRequestResult: (Boolean) -> Unit,
        onBackgroundPermissionRequestResult: (Boolean) -> Unit,
        analytics: ConsentRunner,
        checkLocationPermissionGranted: CheckLocationPermissionGranted
    ) {
        primaryDependency = screen
        secondaryDependency = permissionLauncher
        tertiaryDependency = onForegroundPermissionRequestResult
        quaternaryDependency = onBackgroundPermissionRequestResult
        quinaryDependency = analytics
        senaryDependency = checkLocationPermissionGranted
        septenaryDependency = PermissionRequestState(20)
    }

    /**
     * Tooltip role: inflates a tooltip view and prepares window parameters for it; the params, a
     * Rect and two two-element IntArrays are allocated once here and kept in the four trailing
     * slots.
     */
    constructor(context: Context) {
        val params = WindowManager.LayoutParams()
        quaternaryDependency = params
        quinaryDependency = Rect()
        senaryDependency = IntArray(2)
        septenaryDependency = IntArray(2)
        primaryDependency = context
        // Inflating with a null root means the root's own layout attributes are not applied, so
        // width and height come from the window params below.
        secondaryDependency = LayoutInflater.from(context).inflate(Layouts.abc_tooltip, null)
        // The message TextView is found once here and kept in tertiary, so it depends on the
        // inflated layout containing that id.
        tertiaryDependency = (secondaryDependency as View).findViewById<TextView>(Ids.message)
        params.setTitle(ComponentHelper::class.java.simpleName)
        params.packageName = context.packageName
        // A sub-panel window sits above an application window rather than standing alone, and
        // WRAP_CONTENT sizes it to the inflated view.
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL
        params.width = WindowManager.LayoutParams.WRAP_CONTENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        params.format = PixelFormat.TRANSLUCENT
        params.windowAnimations = Styles.Animation_AppCompat_Tooltip
        // With both flags set, the tooltip window takes neither touches nor key focus, so input
        // goes to the window underneath.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
    }

    /**
     * Crash role slot order, also relied on by create: crash manager, report store, sender, log
     * file manager, user metadata, id manager and workers; each is nullable, but a null slot fails
     * when its method casts it.
     */
    constructor(
        crashManager: CrashManager?,
        reports: DynamicCrashReports?,
        reportSender: ReportSender?,
        logFileManager: LogFileManager?,
        userMetadata: MetadataStore?,
        idManager: IdManager?,
        workers: CrashlyticsWorkers?
    ) {
        primaryDependency = crashManager
        secondaryDependency = reports
        tertiaryDependency = reportSender
        quaternaryDependency = logFileManager
        quinaryDependency = userMetadata
        senaryDependency = idManager
        septenaryDependency = workers
    }

    // The read-more label is accepted but not kept.
    constructor(
        controllerId: String,
        date: String,
        decision: String,
        readMore: String,
        more: String,
        acceptAll: String,
        denyAll: String,
        continueWithoutAccepting: String
    ) {
        // From more onward each slot holds the parameter after the one its position would suggest,
        // since no slot takes readMore.
        primaryDependency = controllerId
        secondaryDependency = date
        tertiaryDependency = decision
        quaternaryDependency = more
        quinaryDependency = acceptAll
        senaryDependency = denyAll
        septenaryDependency = continueWithoutAccepting
    }

    /**
     * secondary points back at this component before the providers are made, since the lazy
     * providers take this as their owner. Index 0 backs CaldaLioScreen and index 1 backs
     * ExplorationListScreen in buildInjectorMap.
     */
    constructor(dependencies: AppComponentImpl, module: CaldaLioModule, fragment: CaldaLioActivity) {
        secondaryDependency = this
        primaryDependency = dependencies
        tertiaryDependency = LazyClassKeyProvider(this, 0)
        quaternaryDependency = LazyClassKeyProvider(this, 1)
        // The activity is wrapped once and the same wrapper feeds both scoped providers and
        // quinary, so they all see this one activity.
        val permissionsDelegate = ValueProvider.ofInstance(fragment)
        quinaryDependency = permissionsDelegate
        senaryDependency = DoubleCheckProvider.provider(
            ActivityScopedProvider(module, permissionsDelegate, 12)
        )
        // septenary is the provider injectMembers reads to set the activity's navigator.
        septenaryDependency = DoubleCheckProvider.provider(
            ActivityScopedProvider(module, quinaryDependency as ValueProvider, 11)
        )
    }

    /**
     * Builds a new injector map on every call, keyed by component class; each value is a provider
     * from AppComponentImpl, except the last two, which are this component's LazyClassKeyProvider
     * slots. The capacity of 60 matches the 60 put calls below.
     */
    fun buildInjectorMap(): DispatchingInjector {
        val mapBuilder = MapBuilder.newMapBuilder<Class<*>, Any?>(60)
        val deps = primaryDependency as AppComponentImpl
        mapBuilder.put(SeatReservationTripsActivity::class.java, deps.seatReservationTripsActivityProvider)
        mapBuilder.put(SeatReservationTripsScreen::class.java, deps.seatReservationTripsScreenProvider)
        mapBuilder.put(SeatReservationScreen::class.java, deps.seatReservationScreenProvider)
        mapBuilder.put(SeatReservationActivity::class.java, deps.seatReservationActivityProvider)
        mapBuilder.put(EditLuggageActivity::class.java, deps.editLuggageActivityProvider)
        mapBuilder.put(WelvoLiaReceiver::class.java, deps.welvoLiaReceiverProvider)
        mapBuilder.put(CheckoutActivity::class.java, deps.checkoutActivityProvider)
        mapBuilder.put(FinishPaymentActivity::class.java, deps.finishPaymentActivityProvider)
        mapBuilder.put(WelvoLiaActivity::class.java, deps.welvoLiaActivityProvider)
        mapBuilder.put(PassengerActivity::class.java, deps.passengerActivityProvider)
        mapBuilder.put(PaymentMethodPickerActivity::class.java, deps.paymentMethodPickerActivityProvider)
        mapBuilder.put(InvoiceActivity::class.java, deps.invoiceActivityProvider)
        mapBuilder.put(CheckoutScreen::class.java, deps.checkoutScreenProvider)
        mapBuilder.put(NotificationClickReceiver::class.java, deps.notificationClickReceiverProvider)
        mapBuilder.put(FusionPushService::class.java, deps.fusionPushServiceProvider)
        mapBuilder.put(RtiNotificationReceiver::class.java, deps.rtiNotificationReceiverProvider)
        mapBuilder.put(AutoCompleteStationActivity::class.java, deps.autoCompleteStationActivityProvider)
        mapBuilder.put(CityPickerActivity::class.java, deps.cityPickerActivityProvider)
        mapBuilder.put(StationSearchScreen::class.java, deps.stationSearchScreenProvider)
        mapBuilder.put(CitySearchScreen::class.java, deps.citySearchScreenProvider)
        mapBuilder.put(StationDetailActivity::class.java, deps.stationDetailActivityProvider)
        mapBuilder.put(RtiActivity::class.java, deps.rtiActivityProvider)
        mapBuilder.put(RedirectActivity::class.java, deps.redirectActivityProvider)
        mapBuilder.put(CaldaLioActivity::class.java, deps.caldaLioActivityProvider)
        mapBuilder.put(ExplorationScreen::class.java, deps.explorationScreenProvider)
        mapBuilder.put(TrampolineTrustedWebActivity::class.java, deps.trampolineTrustedWebActivityProvider)
        mapBuilder.put(TicketDetailsActivity::class.java, deps.ticketDetailsActivityProvider)
        mapBuilder.put(ArrivalNotificationReceiver::class.java, deps.arrivalNotificationReceiverProvider)
        mapBuilder.put(ArrivalNotificationInteractionReceiver::class.java, deps.arrivalNotificationInteractionReceiverProvider)
        mapBuilder.put(RegisterGeofencingReceiver::class.java, deps.registerGeofencingReceiverProvider)
        mapBuilder.put(DepartureNotificationReceiver::class.java, deps.departureNotificationReceiverProvider)
        mapBuilder.put(FindTicketActivity::class.java, deps.findTicketActivityProvider)
        mapBuilder.put(RebookWebViewActivity::class.java, deps.rebookWebViewActivityProvider)
        mapBuilder.put(OrdersScreen::class.java, deps.ordersScreenProvider)
        mapBuilder.put(AdyenCreditCardActivity::class.java, deps.adyenCreditCardActivityProvider)
        mapBuilder.put(PayUCreditCardActivity::class.java, deps.payUCreditCardActivityProvider)
        mapBuilder.put(AdyenOnlineBankingPLActivity::class.java, deps.adyenOnlineBankingPLActivityProvider)
        mapBuilder.put(AdyenIdealActivity::class.java, deps.adyenIdealActivityProvider)
        mapBuilder.put(AdyenSofortActivity::class.java, deps.adyenSofortActivityProvider)
        mapBuilder.put(AdyenSwishActivity::class.java, deps.adyenSwishActivityProvider)
        mapBuilder.put(AdyenPixActivity::class.java, deps.adyenPixActivityProvider)
        mapBuilder.put(AdyenGooglePayActivity::class.java, deps.adyenGooglePayActivityProvider)
        mapBuilder.put(PayFreeActivity::class.java, deps.payFreeActivityProvider)
        mapBuilder.put(PayPalActivity::class.java, deps.payPalActivityProvider)
        mapBuilder.put(AdyenZenleRioActivity::class.java, deps.adyenZenleRioActivityProvider)
        mapBuilder.put(SatispayActivity::class.java, deps.satispayActivityProvider)
        mapBuilder.put(ChooseProductTypeActivity::class.java, deps.chooseProductTypeActivityProvider)
        mapBuilder.put(BraroBexActivity::class.java, deps.braroBexActivityProvider)
        mapBuilder.put(SearchResultsActivity::class.java, deps.searchResultsActivityProvider)
        mapBuilder.put(SettingsActivity::class.java, deps.settingsActivityProvider)
        mapBuilder.put(SettingsFragment::class.java, deps.settingsFragmentProvider)
        mapBuilder.put(AboutActivity::class.java, deps.aboutActivityProvider)
        mapBuilder.put(LegalNoticeWebViewActivity::class.java, deps.legalNoticeWebViewActivityProvider)
        mapBuilder.put(SupportScreen::class.java, deps.supportScreenProvider)
        mapBuilder.put(MainActivity::class.java, deps.mainActivityProvider)
        mapBuilder.put(MainScreen::class.java, deps.mainScreenProvider)
        mapBuilder.put(NotificationPreferencesActivity::class.java, deps.notificationPreferencesActivityProvider)
        mapBuilder.put(NotificationPreferencesFragment::class.java, deps.notificationPreferencesFragmentProvider)
        // These two values come from tertiary and quaternary, the providers the CaldaLio
        // constructor built with this component as owner.
        mapBuilder.put(CaldaLioScreen::class.java, tertiaryDependency as LazyClassKeyProvider)
        mapBuilder.put(ExplorationListScreen::class.java, quaternaryDependency as LazyClassKeyProvider)
        // Each call wraps a freshly built map, so every injectMembers call hands the activity its
        // own DispatchingInjector.
        return DispatchingInjector(mapBuilder.build())
    }

    override fun injectMembers(instance: Any?) {
        // Only CaldaLioActivity is accepted; any other instance throws ClassCastException.
        val activity = instance as CaldaLioActivity
        // The injector is set first, then the view-model factory, then the navigator; the factory
        // is fetched through its provider on each injection.
        activity.androidInjector = buildInjectorMap()
        activity.viewModelFactory =
            (primaryDependency as AppComponentImpl).viewModelFactoryProvider.get() as ViewModelProvider.Factory
        // A ClassCastException here means septenary does not hold the provider set by the CaldaLio
        // constructor.
        activity.navigator = (septenaryDependency as Provider<*>).get() as CaldaLioNavigator
    }

    /**
     * RUM role: when the sdk core's l("rum") gives a non-null result, that result and a
     * RumContextCallback bound to this component go to FeatureScopes.withWriteContext; a null
     * result makes the call do nothing.
     */
    fun notifyRumReady() {
        (primaryDependency as SdkCore).l("rum")?.let { consumer ->
            FeatureScopes.withWriteContext(consumer, RumContextCallback(4, this))
        }
    }

    companion object {
        /**
         * Builds a crash-role instance: a CrashManager, a report store over fileStore, and a
         * ReportSender over a transport codec. The arguments are then passed in the crash
         * constructor's slot order.
         */
        @JvmStatic
        fun create(
            context: Context,
            idManager: IdManager,
            fileStore: MetadataStore,
            appData: AppData,
            logFileManager: LogFileManager,
            userMetadata: MetadataStore,
            trimmingStrategy: StackTraceTrimmer,
            settingsController: SettingsController,
            onDemandCounter: OnDemandCounter,
            sessionsSubscriber: SessionsSubscriber,
            workers: CrashlyticsWorkers
        ): ComponentHelper {
            val crashManager = CrashManager(
                context, idManager, appData, trimmingStrategy, settingsController
            )
            // fileStore backs the report store, while userMetadata is stored separately in
            // quinary, where reportCrash reads the custom keys and rollouts.
            val dynamicConfig = DynamicCrashReports(fileStore, settingsController, sessionsSubscriber)
            val transform = ReportSender.TRANSFORM
            // The transport runtime is initialized with this context before getInstance is called,
            // and the factory targets the sender's endpoint and key.
            TransportRuntime.initialize(context)
            val transport = TransportRuntime.getInstance()
                .newFactory(CctDestination(ReportSender.ENDPOINT, ReportSender.API_KEY))
                .getTransport(
                    "FIREBASE_CRASHLYTICS_REPORT",
                    Encoding("json"),
                    ReportSender.REPORT_TRANSFORMER
                )
            // The codec gets the settings as read synchronously at this point, along with the
            // counter that sendPendingReports increments for recorded and dropped on-demand
            // reports.
            val n_2 = NetworkCodec(
                transport,
                settingsController.getSettingsSync(),
                onDemandCounter
            )
            val n_22 = ReportSender(n_2)
            return ComponentHelper(
                crashManager,
                dynamicConfig,
                n_22,
                logFileManager,
                userMetadata,
                idManager,
                workers
            )
        }

        /**
         * Every key and value must be a String. A null throws NullPointerException and another
         * type throws ClassCastException. An empty map yields an empty list, and the result is
         * ordered by key and cannot be modified.
         */
        @JvmStatic
        fun toSortedKeyValues(map: Map<*, *>): List<CustomAttribute> {
            val entries = ArrayList<CustomAttribute>()
            // Reserving map.size slots up front avoids regrowth while copying.
            entries.ensureCapacity(map.size)
            for (entry in map.entries) {
                val key = entry.key as String? ?: throw NullPointerException("Null key")
                val value = entry.value as String? ?: throw NullPointerException("Null value")
                entries.add(CustomAttribute(key, value))
            }
            // Natural String order, so uppercase sorts before lowercase: keys "b", "Z", "a" come
            // out as Z, a, b. Map keys are unique, so no two entries tie.
            Collections.sort(entries, compareBy { it.key })
            return Collections.unmodifiableList(entries)
        }

        // Waits for each remaining delay in ascending order and fires the trigger callback after each one.
        @JvmStatic
        suspend fun runWithDelays(helper: ComponentHelper, delays: LinkedHashSet<Long>) {
            // The set is sorted, so insertion order does not matter, and the running offset turns
            // absolute delays into waits. For delays 5000, 2000 and 9000 the waits are 2000, 3000
            // and 4000, and the callback fires three times; an empty set returns at once without
            // firing.
            val iterator = delays.sorted().iterator()
            var acc = 0L

            while (iterator.hasNext()) {
                val delay = iterator.next() - acc
                // secondary must be a QuietSurveyLogger, or this cast throws ClassCastException
                // before any waiting.
                helper.secondaryDependency as QuietSurveyLogger
                // delay is cancellable, so cancelling the Job in updateSurveyState stops the
                // remaining waits and callbacks.
                kotlinx.coroutines.delay(delay)
                helper.secondaryDependency as QuietSurveyLogger
                (helper.septenaryDependency as () -> Unit).invoke()
                // acc becomes the absolute offset of the step just fired, which is what the next
                // sorted delay is measured against.
                acc += delay
            }
        }

        /**
         * Copies each rollout assignment into a built record and wraps them as the event's
         * rollouts. With no assignments, the same event is returned unchanged, without going
         * through its builder.
         */
        @JvmStatic
        fun attachRolloutAssignments(sessionEvent: SessionEventImpl, state: MetadataStore): SessionEvent {
            val assignments = (state.rolloutsState as RolloutsState).getRolloutAssignmentList()
            val list = ArrayList<Any?>()

            for (assignment in assignments) {
                val entry = assignment as RolloutAssignment
                val variantBuilder = RolloutAssignmentBuilder()
                val impl = entry as RolloutAssignmentImpl

                // Required fields are checked in the order variantId, rolloutId, parameterKey,
                // parameterValue, so with several missing, the message names the first one in that
                // order.
                val variantId = impl.variantId ?: throw NullPointerException("Null variantId")
                val rolloutId = impl.rolloutId ?: throw NullPointerException("Null rolloutId")
                variantBuilder.rolloutVariant = RolloutVariant(rolloutId, variantId)
                variantBuilder.parameterKey = impl.parameterKey ?: throw NullPointerException("Null parameterKey")
                variantBuilder.parameterValue = impl.parameterValue ?: throw NullPointerException("Null parameterValue")
                // templateVersion is copied as is, without a null check, unlike the fields above
                // it.
                variantBuilder.templateVersion = impl.templateVersion
                // Sets bit 0 of setFlags before build; the other bits are left as the builder had
                // them.
                variantBuilder.setFlags = (variantBuilder.setFlags.toInt() or 1).toByte()
                list.add(variantBuilder.build())
            }

            if (list.isEmpty()) {
                return sessionEvent
            }
            val builder = sessionEvent.toBuilder()
            builder.rollouts = EventRolloutsState(list)
            return builder.build()
        }

        @JvmStatic
        fun attachLogsAndRollouts(sessionEvent: SessionEventImpl, logAspect: LogFileManager, state: MetadataStore): SessionEventImpl {
            val builder = sessionEvent.toBuilder()
            val logContent = (logAspect.currentLog as FileLogStore).getLogAsString()
            // A null log leaves the event's log as it was and only writes a verbose note when that
            // tag is loggable.
            if (logContent != null) {
                builder.log = EventLog(logContent)
            } else if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                Log.v("FirebaseCrashlytics", "No log data to include with this event.", null)
            }

            val globalRollouts = state.customKeys as CrashReportsReference
            // The KeysMap is read from the current value of the AtomicMarkableReference; the mark
            // is not consulted.
            val globalAtomicAspect = (globalRollouts.reference as AtomicMarkableReference<*>).reference as KeysMap
            val sortedGlobalKeyValues = toSortedKeyValues(globalAtomicAspect.getKeys())

            val jvmRollouts = state.internalKeys as CrashReportsReference
            val internalAtomicAspect = (jvmRollouts.reference as AtomicMarkableReference<*>).reference as KeysMap
            val sortedInternalKeyValues = toSortedKeyValues(internalAtomicAspect.getKeys())

            // If either list has entries, both replace the app's lists. For example, custom keys
            // {"b":"2","a":"1"} with no internal keys give [a=1, b=2] and an empty list; the other
            // app fields are copied unchanged.
            if (!sortedGlobalKeyValues.isEmpty() || !sortedInternalKeyValues.isEmpty()) {
                val originalCrashReport = sessionEvent.app
                builder.app = EventApplication(
                    originalCrashReport.execution, sortedGlobalKeyValues, sortedInternalKeyValues,
                    originalCrashReport.background, originalCrashReport.currentProcessDetails,
                    originalCrashReport.appProcessDetails, originalCrashReport.uiOrientation
                )
            }

            return builder.build()
        }
    }

    /**
     * Survey loading role: launches a SurveyLoadTask on a new scope over the IO dispatcher kept in
     * senary. The Job is not stored, so this object cannot cancel it later.
     */
    fun compute() {
        CoroutineScope(senaryDependency as CoroutineDispatcher).launch(block = SurveyLoadTask(this, null))
    }

    /**
     * RUM role: logs an error with its targets, then, if a monitor was found at construction,
     * passes it to the callback in senary, warning the maintainer first when that callback is
     * still the empty default.
     */
    fun reportHandledException(throwable: Exception?) {
        val events = mutableListOf(LogTarget.USER)
        if (throwable != null) {
            // The targets depend on the throwable: null gives [USER], and an exception gives
            // [USER, TELEMETRY].
            events.add(LogTarget.TELEMETRY)
        }
        val deps = primaryDependency as SdkCore
        CommonUtils.logListWithDefaults(deps.o(), LogLevel.ERROR, events, LogMessages.writeErrorMessage, throwable, 48)
        val rumFeatureAsset = quinaryDependency as AdvancedRumMonitor?
        if (rumFeatureAsset != null) {
            if (senaryDependency == EmptyEventCallback.INSTANCE) {
                CommonUtils.logWithDefaults(deps.o(), LogLevel.WARN, LogTarget.MAINTAINER, LogMessages.noCallbackMessage, null, false, 56)
            }
            (senaryDependency as (AdvancedRumMonitor) -> Unit).invoke(rumFeatureAsset)
        }
    }

    /**
     * Crash role: builds a session event from the throwable chain, the threads and the process
     * state, enriches it with logs, keys and rollouts, then writes it. When enqueueForLater is
     * false, the write is submitted to the disk-write worker; otherwise it goes straight to the
     * report store on the calling thread.
     */
    fun reportCrash(
        throwable: Throwable?, thread: Thread, message: String?, event: String,
        timestamp: Long, enqueueForLater: Boolean
    ) {
        // Only the exact string "crash" marks the event as a crash; any other value is still
        // stored as the event type, but as a non-crash.
        val isCrash = event == "crash"
        val crashManager = primaryDependency as CrashManager
        val context = crashManager.context
        val orientation = context.resources.configuration.orientation

        // The cause chain goes onto a stack outermost first, so pops run from the root cause
        // outward. For A caused by B caused by C, the pops give C, B, then A, each new y_2
        // receives the previous one, and the last one built is for A.
        val throwables = Stack<Throwable>()
        var current: Throwable? = throwable
        while (current != null) {
            throwables.push(current)
            current = current.cause
        }

        // throwable must be non-null: a null leaves the stack empty and y null, so the y!! below
        // throws NullPointerException.
        var y: com.google.firebase.messaging.y_2? = null
        val stackTraceManager = crashManager.trimmingStrategy
        while (!throwables.isEmpty()) {
            val t = throwables.pop()
            y = com.google.firebase.messaging.y_2(
                t.localizedMessage,
                t.javaClass.name,
                stackTraceManager.resolveFile(t.stackTrace),
                y, 7
            )
        }

        val builder = SessionEventBuilder()
        builder.type = event
        builder.timestamp = timestamp
        builder.setFlags = (builder.setFlags.toInt() or 1).toByte()

        val executionStatusAsset = Diagnostics.PROCESS_DETAILS.currentProcessDetails(context)
        val importance = (executionStatusAsset as ProcessDetailsImpl).importance
        // Worked values: importance 100 gives false, 200 gives true, and 0 or below gives null;
        // the result fills the app's background position in the EventApplication built below.
        val battery = if (importance > 0) importance != 100 else null

        val threadInfos = Diagnostics.appProcessDetails(context)
        val uiOrientationSet: Byte = 1
        val threads = ArrayList<ThreadRecord>()

        val stackTrace = y!!.d as Array<StackTraceElement>
        val crashedThreadName = thread.name ?: throw NullPointerException("Null name")
        val importanceSet: Byte = 1
        val crashedFrames = CrashManager.buildFrames(stackTrace, 4) ?: throw NullPointerException("Null frames")
        if (importanceSet.toInt() == 1) {
            // The crashed thread always comes first in the thread list.
            threads.add(ThreadRecord(4, crashedThreadName, crashedFrames))
            // When enqueueForLater is true, every other live thread's stack is added too, with the
            // crashed thread skipped by identity; otherwise only the crashed thread is recorded.
            if (enqueueForLater) {
                for (entry in Thread.getAllStackTraces().entries) {
                    val currentThread = entry.key
                    if (currentThread != thread) {
                        val frames = stackTraceManager.resolveFile(entry.value)
                        val currentName = currentThread.name ?: throw NullPointerException("Null name")
                        val currentFrames = CrashManager.buildFrames(frames, 0) ?: throw NullPointerException("Null frames")
                        if (importanceSet.toInt() != 1) {
                            val missing = StringBuilder()
                            if (importanceSet.toInt() == 0) {
                                missing.append(" importance")
                            }
                            throw IllegalStateException("Missing required properties:$missing")
                        }
                        threads.add(ThreadRecord(0, currentName, currentFrames))
                    }
                }
            }

            val executionThreads = Collections.unmodifiableList(threads)
            val exception = CrashManager.buildException(y, 0)
            val signal = CrashManager.buildSignal()
            val binaries = crashManager.buildBinaries() ?: throw NullPointerException("Null binaries")
            val executionThread = Execution(executionThreads, exception, null, signal, binaries)

            if (uiOrientationSet.toInt() == 1) {
                // Custom and internal key lists start as null here; attachLogsAndRollouts fills
                // them only when there are keys.
                builder.app = EventApplication(
                    executionThread, null, null, battery, executionStatusAsset,
                    threadInfos, orientation
                )
                builder.device = crashManager.buildDevice(orientation)

                val sessionEvent = builder.build()
                val logFileManager = quaternaryDependency as LogFileManager
                val userMetadata = quinaryDependency as MetadataStore
                // Logs and keys are attached first, and the rollouts are then added to that
                // result, so the stored event carries all three.
                val rollouts = attachRolloutAssignments(
                    attachLogsAndRollouts(sessionEvent, logFileManager, userMetadata),
                    userMetadata
                )
                // With enqueueForLater false, the write runs later on the workers' diskWrite
                // queue, and this method returns without waiting for it.
                if (!enqueueForLater) {
                    (septenaryDependency as CrashlyticsWorkers).diskWrite.submit(
                        StorageTask(0, this, rollouts, message, isCrash)
                    )
                    return
                }
                (secondaryDependency as DynamicCrashReports).storeEvent(rollouts, message, isCrash)
                return
            }
            val missing = StringBuilder()
            if (uiOrientationSet.toInt() == 0) {
                missing.append(" uiOrientation")
            }
            throw IllegalStateException("Missing required properties:$missing")
        }
        val missing = StringBuilder()
        if (importanceSet.toInt() == 0) {
            missing.append(" importance")
        }
        throw IllegalStateException("Missing required properties:$missing")
    }

    /**
     * Crash role: loads every finalized report file and sends either all of them or, when
     * eventName is given, only the one whose file name matches, through the on-demand queue.
     * Returns a task that completes when every per-report continuation completes.
     */
    fun sendPendingReports(eventName: String?, executor: Executor): Task<Void> {
        val manager = secondaryDependency as DynamicCrashReports
        val pendingEvents = manager.loadFinalizedReports()
        val list = ArrayList<ReportWithSessionId>()
        for (file in pendingEvents as ArrayList<File>) {
            try {
                // A file that throws IOException while being read is logged, deleted and skipped,
                // so it is not retried on the next call.
                val parsed = ReportJsonTransform.reportFromJson(DynamicCrashReports.readTextFile(file))
                val name = file.name
                // The file name serves as the session id, so eventName is compared against file
                // names.
                list.add(ReportWithSessionId(parsed, name, file))
            } catch (err: IOException) {
                Log.w("FirebaseCrashlytics", "Could not load report file $file; deleting", err)
                file.delete()
            }
        }

        val results = ArrayList<Task<*>>()
        for (event in list) {
            if (eventName != null && eventName != event.sessionId) {
                continue
            }
            val state = tertiaryDependency as ReportSender
            val report = event.report
            var modified = event

            // Attach installation ids if missing
            if (report.installationId == null || report.authToken == null) {
                val deviceInfo = (senaryDependency as IdManager).getInstallIds(true)
                val builder = event.report.toBuilder()
                builder.installationId = deviceInfo.installationId
                val builder2 = builder.build().toBuilder()
                builder2.authToken = deviceInfo.authToken
                val finalReport = builder2.build()
                modified = ReportWithSessionId(finalReport, event.sessionId, event.file)
            }

            // A non-null eventName selects the on-demand path, which counts and may drop the
            // report; null sends every report through sendReport.
            val isSendActive = eventName != null
            val priorityManager = state.reportQueue
            val queue = priorityManager.queue
            val settableTask: CompletionSource<Any?>

            // The queue's monitor is held across the size check and the enqueue-or-drop choice, so
            // those two steps stay consistent with each other.
            synchronized(queue) {
                settableTask = CompletionSource<Any?>()
                if (isSendActive) {
                    (priorityManager.onDemandCounter.recorded as AtomicInteger).getAndIncrement()
                    // The on-demand task completes right after the runnable is handed to the
                    // executor, without waiting for the send. For example, with capacity 3 and 3
                    // queued, the report is dropped, the dropped count rises, and the task still
                    // completes with the report.
                    if (priorityManager.queue.size < priorityManager.capacity) {
                        val logger = Diagnostics.LOGGER
                        logger.debug("Enqueueing report: ${modified.sessionId}")
                        logger.debug("Queue size: ${priorityManager.queue.size}")
                        priorityManager.executor.execute(ReportSendRunnable(priorityManager, modified, settableTask, 3))
                        logger.debug("Closing task for report: ${modified.sessionId}")
                        settableTask.trySetResult(modified)
                    } else {
                        priorityManager.onQueueFull()
                        val logMessage = "Dropping report due to queue being full: ${modified.sessionId}"
                        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                            Log.d("FirebaseCrashlytics", logMessage, null)
                        }
                        (priorityManager.onDemandCounter.dropped as AtomicInteger).getAndIncrement()
                        settableTask.trySetResult(modified)
                    }
                } else {
                    priorityManager.sendReport(modified, settableTask)
                }
            }

            // Each continuation runs on the caller's executor; with no reports, whenAll gets an
            // empty list and completes at once.
            results.add(
                settableTask.task.continueWith(executor, ReportSentContinuation(16, this))
            )
        }
        return TaskUtils.whenAll(results)
    }

    /**
     * Survey scheduler: cancels the running timers, refreshes the history of pending surveys for
     * this event name, adds a pending survey for each matching trigger, stores the merged list,
     * and restarts the timers for every delay not yet elapsed.
     */
    fun updateSurveyState(activeEventHistory: TriggeredEvent) {
        (senaryDependency as Job?)?.cancel(null)

        // Matching pending surveys keep their own name, properties and triggeredAt and take only
        // the new history; non-matching ones stay as they are.
        val updatedHistory = (quinaryDependency as Iterable<PendingSurvey>)
            .map { survey ->
                if (survey.event.eventName == activeEventHistory.eventName) {
                    val updatedActiveEvent = TriggeredEvent(
                        survey.event.eventName,
                        survey.event.properties,
                        survey.event.triggeredAt,
                        activeEventHistory.history
                    )
                    PendingSurvey(updatedActiveEvent, survey.surveyId, survey.delay)
                } else {
                    survey
                }
            }

        val relevantEvents = (quaternaryDependency as Iterable<EventTrigger>)
            .filter { event -> event.eventName == activeEventHistory.eventName }

        // New entries use the incoming event, so its triggeredAt is the start of their delay; a
        // repeat of the same event adds another entry rather than replacing the earlier one.
        val timePassedSinceEvents = relevantEvents.map { event ->
            PendingSurvey(activeEventHistory, event.surveyId, event.delay)
        }

        val finalSurveys = updatedHistory + timePassedSinceEvents
        // Surveys whose delay has passed stay in this list; they only stop contributing timers.
        quinaryDependency = finalSurveys

        val remainingDelays = LinkedHashSet<Long>()
        for (survey in finalSurveys) {
            val currentTime = (primaryDependency as SystemTimestampProvider)
            // Elapsed time comes from System.currentTimeMillis, so triggeredAt must be epoch
            // milliseconds. Worked numbers: delay 10000 triggered 4000 ms ago leaves 6000, which
            // is kept, while one triggered 12000 ms ago gives -2000, which is skipped. Equal
            // remainders collapse into one timer.
            val timePassed = System.currentTimeMillis() - survey.event.triggeredAt
            val remainingDelay = survey.delay - timePassed
            if (remainingDelay > 0L) {
                remainingDelays.add(remainingDelay)
            }
        }

        // The new Job runs on the main-dispatcher scope and is kept in senary, which the next call
        // cancels before rescheduling.
        senaryDependency = (tertiaryDependency as CoroutineScope).launch {
            runWithDelays(this@ComponentHelper, remainingDelays)
        }
    }
}
