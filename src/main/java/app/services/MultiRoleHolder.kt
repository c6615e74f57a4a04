package app.services

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.order.confirmation.ManageBookingScreen
import app.order.confirmation.ManageBookingViewModel
import com.google.android.gms.internal.measurement.T1_2
import navigation.BookingCallbacks
import app.consent.flow2.ConsentStep
import app.consent.flow2.ValueLookup
import app.checkout.adapters.MapStyleFactory
import app.config4.BuildConfigCleaner
import app.lannerio.LegalNoticeFragment
import app.checkout.adapters.StationDetailHolder
import app.bridge2.MultiTypeDelegate
import app.consent.flow2.ConsentRunner
import app.payment4.PaymentSupport
import app.ui.state.Registry
import app.wiring.AppComponent
import de.braberio.connections.ui.stations.StationDetailActivity
import injection.ActivityInjector
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * One class for several roles; kind picks the role.
 *
 * - 20: a one-shot event channel of a view model: emit, emitValue, send and setValue keep the last
 *   event in value and hand it on to the collectors of flow.
 * - 5 (value, label), 12 (root, orderReference), 28 (details, currency): the values of a tracking
 *   event (ValueLookup). The callers do not tell the parameter names the tracker expects, so the
 *   map keys are the names the callers give those arguments.
 * - 25 (component, module) and the three-part form (component, holder, target): an injector. The
 *   station details screen's (holder a StationDetailHolder) sets the screen's fields, and so does the
 *   legal notice screen's (24, component, the legal notice activity's injector), and so does the
 *   exploration map's trip sheet's (21, component, the map's ComponentHelper); the others set nothing.
 * - 0 (rebooking navigator, PDF viewer): the manage-booking content factory (Content), which draws
 *   the manage-booking screen (ManageBookingScreen) of its view model.
 */
class MultiRoleHolder private constructor(
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
) : ValueLookup, ActivityInjector {

    constructor(kind: Int) : this(kind, null, null, null)

    constructor(kind: Int, first: Any?, second: Any?) : this(kind, first, second, null)

    /** The injector form: the app component, its module part and the injected target. */
    constructor(component: Any?, holder: Any?, target: Any?) : this(-1, component, holder, target)

    // --- kind 20: event channel ---

    private val events = MutableSharedFlow<Any?>(extraBufferCapacity = 64)

    /** The last event sent. */
    var value: Any? = null
        private set

    /** The events, for the screen that observes this channel. */
    val flow: SharedFlow<Any?> get() = events.asSharedFlow()

    suspend fun emit(event: Any?) {
        value = event
        events.emit(event)
    }

    fun emitValue(event: Any?) {
        value = event
        events.tryEmit(event)
    }

    suspend fun send(event: Any?) = emit(event)

    fun setValue(event: Any?) = emitValue(event)

    // --- tracking event values ---

    override fun lookup(step: ConsentStep?): Map<Any?, Any?> = when (kind) {
        5 -> mapOf("value" to first, "label" to second)
        // The seat map sheet's reserve or change seats button shown (app.trip.seats.TrackerConfig kind 1): the
        // Snowplow tracker's event names the action and the order.
        12 -> if (step is analytics.events.SnowplowTracker) mapOf("snowplow_event" to snowplow.SnowplowEvent("Seat Map Bottom Sheet",
            "seat_map_reservation_visibility").apply { label = (first as app.trip.seats.SeatAction).value; property = second as String? })
            else mapOf("root" to first, "orderReference" to second)
        28 -> mapOf("details" to first, "currency" to second)
        else -> emptyMap()
    }

    // --- pointer input event ---

    /** The pointers of one input event (a list of app.pointer.PointerInputData), as MultiHolder's pointer role reads them. */
    var items: List<*> = ArrayList<Any?>()

    // --- injector ---

    /**
     * The station details screen: its timetable loader, dispatchers, analytics, location permission
     * handling and the map's marker icon, style and location helpers; the legal notice screen and the
     * trip sheet (kinds 24 and 21) as the class comment tells. Other targets: nothing is set.
     */
    override fun injectMembers(instance: Any?) {
        if (second is StationDetailHolder) {
            val component = first as AppComponent
            val activity = instance as StationDetailActivity
            component.injectMembers(activity)
            activity.mainDispatcher = Dispatchers.Main
            activity.ioDispatcher = Dispatchers.IO
            activity.getStationTimetable = component.injector.tabs.stationTimetable
            activity.analyticsTracker = component.analyticsProvider.get() as ConsentRunner
            activity.handleLocationPermission = PaymentSupport(AppComponent.preferences(component), component.analyticsProvider.get() as ConsentRunner)
            activity.getScaledBitmapDescriptor = Registry(11, 0)
            activity.getGoogleMapStyleId = MultiTypeDelegate(null)
            activity.showLocationOnMap = MapStyleFactory()
        } else if (kind == 24 && instance is LegalNoticeFragment) {
            val component = first as AppComponent
            component.injectMembers(instance)
            instance.isDebugBuild = BuildConfigCleaner(component.buildConfig)
            instance.connectionChecker = component.injector.network.connectionChecker
            instance.analyticsTracker = component.analyticsProvider.get() as ConsentRunner
        } else if (kind == 21) {
            // The exploration map's trip sheet (SubcomponentFactory kind 1): the map's injector and the view model factory.
            val sheet = instance as trip.detail.TripFragment
            sheet.androidInjector = (second as app.support.ComponentHelper).buildInjectorMap()
            sheet.viewModelFactory = (first as AppComponent).viewModelFactoryProvider.get() as androidx.lifecycle.ViewModelProvider.Factory
        }
    }

    // --- log event (the log generator that app.order.confirmation.OrderPdfUi.createDialog calls) ---

    /**
     * A log event in the shape of Datadog's logs intake: status by [level] (android.util.Log's levels),
     * [message], the date ([timestamp], ms), the logger ([loggerName], [threadName]), the [throwable]'s
     * kind, message and stack, [tags] and the environment of the SDK's [context] joined as ddtags, the
     * [attributes] at the top level, the user ([userInfo]), the network ([networkInfo], when
     * [attachNetworkInfo]) and each of [threads] with its state and stack. [bundleWithTraces] and
     * [bundleWithRum] add the ids of the active span and view, of which none is kept here.
     */
    fun buildLogEvent(
        level: Int,
        message: String,
        throwable: Throwable?,
        attributes: Map<*, *>,
        tags: Set<*>,
        timestamp: Long,
        threadName: String,
        context: com.datadog.android.api.context.DatadogContext?,
        attachNetworkInfo: Boolean,
        loggerName: String,
        bundleWithTraces: Boolean,
        bundleWithRum: Boolean,
        userInfo: app.trace.UserInfo?,
        networkInfo: app.telemetry.NetworkInfo?,
        threads: List<Thread>,
    ): Map<String, Any?> {
        val event = LinkedHashMap<String, Any?>()
        attributes.forEach { (key, value) -> event[key.toString()] = value }
        event["status"] = when (level) {
            android.util.Log.VERBOSE -> "trace"
            android.util.Log.DEBUG -> "debug"
            android.util.Log.INFO -> "info"
            android.util.Log.WARN -> "warn"
            android.util.Log.ERROR -> "error"
            android.util.Log.ASSERT -> "critical"
            else -> "debug"
        }
        event["message"] = message
        event["date"] = java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", java.util.Locale.US)
            .apply { timeZone = java.util.TimeZone.getTimeZone("UTC") }.format(java.util.Date(timestamp))
        event["logger"] = mapOf("name" to loggerName, "thread_name" to threadName)
        if (throwable != null) {
            event["error"] = mapOf(
                "kind" to throwable.javaClass.canonicalName,
                "message" to throwable.message,
                "stack" to android.util.Log.getStackTraceString(throwable),
            )
        }
        val ddtags = tags.map { it.toString() } + listOfNotNull(context?.env?.let { "env:$it" })
        if (ddtags.isNotEmpty()) event["ddtags"] = ddtags.joinToString(",")
        if (userInfo != null) {
            event["usr"] = userInfo.additionalProperties + mapOf("id" to userInfo.id, "name" to userInfo.name, "email" to userInfo.email)
        }
        if (attachNetworkInfo && networkInfo != null) {
            event["network"] = mapOf("client" to mapOf("connectivity" to networkInfo.status.toString()))
        }
        if (threads.isNotEmpty()) {
            event["threads"] = threads.map { thread ->
                mapOf("name" to thread.name, "state" to thread.state.toString(), "stack" to thread.stackTrace.joinToString("\n"))
            }
        }
        return event
    }

    // --- manage-booking content factory ---

    /**
     * The manage-booking screen of [viewModel] (a ManageBookingViewModel): its booking number and its
     * info blocks, whose links open the rebooking page ([first]); [second] opens the order's PDF.
     */
    @Composable
    fun Content(viewModel: Any?, modifier: Modifier) {
        ManageBookingScreen(viewModel as ManageBookingViewModel, T1_2(first, second), BookingCallbacks(), modifier)
    }
}

/** The event channel (kind 20) as the view models create it, named with the type of event they send. */
fun <T> MultiRoleHolder(kind: Int): MultiRoleHolder = MultiRoleHolder(kind)
