/*
 * Bundles many unrelated callback implementations into one object: the integer kind picks which
 * behaviour an instance serves, and two untyped slots, first and second, hold the objects that
 * behaviour needs. The constructors set kind and fill the slots. Each method then casts first and
 * second back to the types it expects. A method therefore works only on an instance built by the
 * matching constructor, and a mismatched instance fails with a cast exception. The behaviours
 * cover remote config rollout state, extended floating action button sizing, Google Pay component
 * creation, span JSON, task and messenger results, Adjust parameters, member injection, ViewPager
 * insets, install referrer results and geofence registration.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dispatch5

import android.app.Application
import android.app.PendingIntent
import android.graphics.Rect
import android.os.Bundle
import android.os.RemoteException
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.viewpager.widget.ViewPager
import app.analytics.adjust.NumberCodecs
import app.analytics.adjust.AdjustEventTracker
import app.analytics.adjust.AdjustParameter
import app.attributes.AttributeSource
import app.attributes.EntryMessage
import app.attributes.EventMapper
import app.injection3.InjectedBottomSheet as InjectableFragment
import checkout.CheckoutComponentAdapter
import app.componentfactory.ComponentCallback
import app.componentfactory.ComponentFactory
import com.adyen.checkout.components.core.ComponentCallback as ActionData
import com.adyen.checkout.components.core.CheckoutConfiguration as ComponentDataProvider
import app.consent.flow2.ConsentRunner
import app.consent.flow2.ConsentStep
import app.consent.flow2.ValueLookup
import com.datadog.android.api.context.DatadogContext
import app.core.misc.CommonUtils
import app.checkout5.CheckoutUtils as ItemDecorationFactory
import app.dispatch2.CallbackDispatcher
import app.fab.ViewMeasurer
import checkout.CheckoutComponentAdapter as FormatterFactory
import com.google.android.gms.common.Feature
import com.google.android.gms.common.internal.BaseGmsClient
import injection.ActivityInjector
import app.analytics3.ComponentHolder as SearchResultsInjector
import androidx.core.view.OnApplyWindowInsetsListener as InsetsListener
import com.google.gson.JsonArray as JsonArrayWrapper
import com.google.gson.JsonElement as JsonElementWrapper
import com.google.gson.JsonObject as JsonObjectWrapper
import app.bridge2.MultiTypeDelegate as DelegateFactory
import com.adyen.checkout.action.core.internal.ui.GenericActionDelegate as LiveSource
import app.location.GeofencesStub
import app.location.GeofencesWithCallbackStub
import app.location.LocationClientImpl
import app.location.LocationServiceProxy
import app.marker.ParcelHelper
import app.location.request.AddGeofencesRequest
import com.datadog.android.api.InternalLogger
import com.datadog.android.api.InternalLogger.Target as LogCategory
import com.datadog.android.api.InternalLogger.Level as LogLevel2
import logging.LogWriter
import app.message.MessageEnvelope
import app.messaging.MessengerDispatcher
import app.messaging.TaskPriority
import app.messaging.TaskRunPolicy
import app.notification2.MultiHolder
import com.adyen.checkout.components.core.internal.PaymentObserverRepository as StateBinder
import app.notification2.SurveyHelper
import com.adyen.checkout.googlepay.internal.ui.GooglePayDelegate as PaymentDelegate
import app.payment.payu.PayUCreditCardPayReservationFragment as PaymentMethodsFragment
import app.payment.adyen.PaymentNavigator
import de.braberio.payments.ui.payu.PayUCreditCardActivity
import com.adyen.checkout.googlepay.GooglePayConfiguration as ReadinessConfig
import com.adyen.checkout.googlepay.GooglePayComponent as ReadinessViewModel
import app.referrer.ReferrerInfo
import app.referrer.SnowplowLogger
import com.google.android.gms.common.api.internal.RemoteCall as ResultHandler
import app.remoteconfig.ConfigCacheClient
import app.remoteconfig.ConfigContainer
import app.rollouts.RolloutAssignment
import app.rollouts.RolloutAssignmentBuilder
import app.rollouts.RolloutsState
import app.di9.TripTimetableFragment as SearchResultsFragment
import app.state.SavedStateViewModelFactory as OwnerStateFactory
import app.storage.KeyValueStorage
import about.AboutPresenter as AboutNavigator
import checkout.ModelSerializer as AboutModule
import navigation.NavigationFactory as AboutProviderFactory
import app.tasks.TaskCompletionListener
import app.tasks.TaskHandler
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import app.textwatch.ChangeWatcher
import app.textwatch.EditableFactory
import app.search.results.SearchResultsFragment as TripTimetableFragment
import app.search.results2.SearchResultsNavigator as TimetableNavigator
import app.trace.SpanEvent
import app.trace.SpanMetrics
import app.trace.TraceContext
import app.trace.UserInfo
import app.payment4.PaymentSupport as TrackingHelper
import com.adyen.checkout.googlepay.GooglePayComponent as PaymentComponent
import com.adyen.checkout.googlepay.GooglePayConfiguration as RefreshCheckoutRoutine
import app.util.SdkUtils
import app.valuemap.ValueMapper
import app.wiring.AppComponent
import app.support.ComponentHelper as CaldaLioSubcomponent
import app.yc.FlexboxHelper as PaymentSubcomponent
import app.injection.SearchResultsInjector as TripSubcomponent
import tracking.ViewContentEventParams
import com.adyen.checkout.components.core.OrderRequest
import com.adyen.checkout.components.core.PaymentMethod
import com.adyen.checkout.core.exception.ComponentException
import com.adyen.checkout.core.internal.util.LocaleProvider
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.google.android.gms.internal.measurement.D_2
import com.google.android.gms.internal.measurement.T1_2
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException
import de.braberio.support.ui.about.AboutActivity
import di.provider.DoubleCheckProvider
import javax.inject.Provider as Provider2
import di.provider.ValueProvider
import caldalio.CaldaLioFragment
import caldalio.CaldaLioNavigator
import caldalio.CaldaLioHolder as SharedRouter
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import org.json.JSONException
import org.json.JSONObject
import batchmeta.ItemMeta

// Multi-purpose delegate; [kind] selects which of the implemented callbacks is in use.
class TaggedDelegate : CheckoutComponentAdapter, ValueLookup, TaskHandler, TaskCompletionListener, ViewMeasurer,
    InsetsListener, InstallReferrerStateListener, ResultHandler<Any?, Any?>, ActivityInjector {
    /**
     * Selects the behaviour. It is also passed to the superclass constructor, and injectMembers
     * branches on it. Being a val, it cannot change after construction.
     */
    @JvmField
    val kind: Int
    /**
     * Untyped slot whose type depends on kind, for example a Rect for kind 11, a MutableSharedFlow
     * for kind 17, and the AppComponent for kinds 19 to 22. It stays mutable, so a caller may
     * replace it between calls.
     */
    @JvmField
    var first: Any? = null
    /**
     * Second untyped slot, typed by kind in the same way as first, for example the ViewPager for
     * kind 11 or a subcomponent for kinds 20 to 22.
     */
    @JvmField
    var second: Any? = null

    /**
     * General form that stores both slots exactly as given. The other constructors either delegate
     * here or fill the slots themselves in a kind-specific order.
     */
    constructor(kind: Int, first: Any?, second: Any?) : super(kind) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /** The form with one value, e.g. (26, adjustEventKeyProvider) for a tab's event key. */
    constructor(kind: Int, first: Any?) : this(kind, first, null)

    /**
     * Expects first to be the active ConfigCacheClient and second to be the defaults
     * ConfigCacheClient. It builds one RolloutAssignment per entry of the container's
     * rolloutMetadata array, all sharing the container's templateVersion.
     */
    @Throws(FirebaseRemoteConfigClientException::class)
    fun buildRolloutsState(container: ConfigContainer): RolloutsState {
        val rolloutMetadata = container.rolloutMetadata
        val templateVersion = container.templateVersion
        val assignments = HashSet<RolloutAssignment>()
        var index = 0
        // Each iteration reads both caches again with getBlocking, so a metadata array with n
        // rollouts makes up to 2n blocking reads.
        while (index < rolloutMetadata.length()) {
            try {
                val rollout = rolloutMetadata.getJSONObject(index)
                val rolloutId = rollout.getString("rolloutId")
                val affectedKeys = rollout.getJSONArray("affectedParameterKeys")
                // Only the first affected key is used. A rollout listing ["a","b"] logs this
                // warning and records key "a" alone.
                if (affectedKeys.length() > 1) {
                    Log.w(
                        "FirebaseRemoteConfig",
                        String.format(
                            "Rollout has multiple affected parameter keys.Only the first key will be included in RolloutsState. rolloutId: %s, affectedParameterKeys: %s",
                            rolloutId, affectedKeys
                        )
                    )
                }
                // If the affected key array is empty, optString falls back to "", and the lookups
                // below then use "" as the key.
                val parameterKey = affectedKeys.optString(0, "")
                val activeContainer = (first as ConfigCacheClient).getBlocking()
                // A missing cache, or a key absent from its configs (getString throws
                // JSONException), yields null here, and the code then tries the defaults.
                var parameterValue: String? = if (activeContainer != null) {
                    try {
                        activeContainer.configs.getString(parameterKey)
                    } catch (e: JSONException) {
                        null
                    }
                } else {
                    null
                }
                // Value resolution order: active config, then defaults config, then "". Example:
                // key "k" missing from active but "v" in defaults gives "v"; missing from both
                // gives "".
                if (parameterValue == null) {
                    // fall back to the defaults container, then to an empty value
                    val defaultsContainer = (second as ConfigCacheClient).getBlocking()
                    var defaultValue: String? = null
                    if (defaultsContainer != null) {
                        try {
                            defaultValue = defaultsContainer.configs.getString(parameterKey)
                        } catch (e: JSONException) {
                        }
                    }
                    parameterValue = defaultValue ?: ""
                }
                val builder = RolloutAssignmentBuilder()
                if (rolloutId == null) {
                    throw NullPointerException("Null rolloutId")
                }
                builder.rolloutId = rolloutId
                val variantId = rollout.getString("variantId")
                if (variantId == null) {
                    throw NullPointerException("Null variantId")
                }
                builder.variantId = variantId
                if (parameterKey == null) {
                    throw NullPointerException("Null parameterKey")
                }
                builder.parameterKey = parameterKey
                builder.parameterValue = parameterValue
                builder.templateVersion = templateVersion
                // Sets bit 1 on top of any flags the builder already has, while keeping those
                // other bits.
                builder.setFlags = builder.setFlags or 1
                assignments.add(builder.build())
                index++
            } catch (e: JSONException) {
                throw FirebaseRemoteConfigClientException(
                    "Exception parsing rollouts metadata to create RolloutsState.", e
                )
            }
        }
        return RolloutsState(assignments)
    }

    /**
     * Expects second to be the ExtendedFloatingActionButton and first to be a MultiHolder whose
     * target is also an ExtendedFloatingActionButton. originalHeight is the layout height the
     * button recorded.
     */
    override fun measureHeight(): Int {
        val extendedFab = second as ExtendedFloatingActionButton
        val heightSpec = extendedFab.originalHeight
        val handle = (first as MultiHolder).target as ExtendedFloatingActionButton
        // MATCH_PARENT with a parent of fixed height fills that parent minus its padding and the
        // button's own vertical margins.
        if (heightSpec == ViewGroup.LayoutParams.MATCH_PARENT) {
            // A button with no View parent, or a parent that itself wraps content, has no fixed
            // height to fill, so the target's measured height is used.
            return if (extendedFab.parent !is View) {
                handle.measuredHeight
            } else {
                val parentView = extendedFab.parent as View
                val parentParams = parentView.layoutParams
                if (parentParams != null && parentParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                    handle.measuredHeight
                } else {
                    val parentPadding = parentView.paddingTop + parentView.paddingBottom
                    val ownParams = extendedFab.layoutParams as? ViewGroup.MarginLayoutParams
                    val ownMargins = if (ownParams != null) ownParams.topMargin + ownParams.bottomMargin else 0
                    // Example: parent height 800, padding 16 top and 16 bottom, button margins 8
                    // and 8 gives 800 − 16 − 32 = 752.
                    parentView.height - ownMargins - parentPadding
                }
            }
        }
        // WRAP_CONTENT and 0 both fall back to the measured height. Any other value is treated as
        // an explicit pixel height and returned unchanged.
        return when (heightSpec) {
            ViewGroup.LayoutParams.WRAP_CONTENT,
            0 -> handle.measuredHeight
            else -> heightSpec
        }
    }

    /**
     * Unlike measureHeight, this ignores the button's own width spec. It always fills a
     * fixed-width parent, and otherwise defers to MultiHolder.measureWidth.
     */
    override fun measureWidth(): Int {
        val extendedFab = second as ExtendedFloatingActionButton
        val wrapper = first as MultiHolder
        return if (extendedFab.parent !is View) {
            wrapper.measureWidth()
        } else {
            val parentView = extendedFab.parent as View
            val parentParams = parentView.layoutParams
            if (parentParams != null && parentParams.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
                wrapper.measureWidth()
            } else {
                val parentPadding = parentView.paddingLeft + parentView.paddingRight
                val ownParams = extendedFab.layoutParams as? ViewGroup.MarginLayoutParams
                val ownMargins =
                    if (ownParams != null) ownParams.leftMargin + ownParams.rightMargin else 0
                // Example: parent width 1080, padding 24 + 24, margins 16 + 16 gives 1080 − 32 −
                // 48 = 1000.
                parentView.width - ownMargins - parentPadding
            }
        }
    }

    /**
     * Creates or reuses the Google Pay ViewModel scoped to fragment's ViewModelStore, then wires
     * its delegate flows and action delegate to callback for the given lifecycle owner. The
     * component factory receives this delegate.
     */
    fun createComponent(
        parentFragment: Fragment,
        fragment: Fragment,
        owner: LifecycleOwner,
        paymentMethod: PaymentMethod,
        commonComponentParams: RefreshCheckoutRoutine,
        application: Application,
        callback  : ActionData<*>,
        orderRequest: OrderRequest?,
        key: String?
    ): PaymentComponent {
        // The parameters must actually be a ReadinessConfig, because the cast fails otherwise. Its
        // fields are copied into a fresh ComponentDataProvider together with a kind-17
        // CallbackDispatcher wrapping the same params.
        val params = commonComponentParams as ReadinessConfig
        val commonComponentDataProvider = CallbackDispatcher(17, params)
        val clientKey = params.clientKey
        val locale = params.shopperLocale
        val environment = params.environment
        val amount = params.amount
        val analyticsParams = params.analyticsParams
        val dataProvider: ComponentDataProvider = ComponentDataProvider(
            environment, clientKey, locale, amount, analyticsParams, commonComponentDataProvider
        )
        // Types outside PAYMENT_METHOD_TYPES are rejected before any ViewModel is created or
        // looked up.
        if (paymentMethod.type !in ReadinessViewModel.PAYMENT_METHOD_TYPES) {
            throw ComponentException("Unsupported payment method " + paymentMethod.type)
        } else {
            val factory: OwnerStateFactory = SdkUtils.createOwnerState(
                parentFragment,
                ComponentFactory(dataProvider, this, application, paymentMethod, orderRequest, 1)
            )
            val provider = SurveyHelper(
                fragment.viewModelStore,
                factory,
                fragment.defaultViewModelCreationExtras
            )
            // With no key, the ViewModel is stored under the same key string that androidx
            // ViewModelProvider uses for an unkeyed get, so both lookups resolve to one instance
            // per store.
            val viewModel = if (key == null) {
                val modelClass = ReadinessViewModel::class
                val className = modelClass.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                provider.getViewModel(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:$className")
            } else {
                provider.getViewModel(ReadinessViewModel::class, key)
            } as ReadinessViewModel
            // One ComponentCallback serves both the state observers and the action observer, so
            // all component events reach callback through it.
            val componentCallback = ComponentCallback(10, viewModel, callback)
            val bindScope = viewModel.viewModelScope
            val delegate = viewModel.delegate as PaymentDelegate
            val stateBinder = delegate.observerRepository as StateBinder
            // State, exception and submit flows are collected for owner within the ViewModel's
            // scope. Collection therefore stops when that scope is cleared.
            stateBinder.addObservers(
                delegate.componentStateFlow,
                delegate.exceptionFlow,
                delegate.submitFlow,
                owner,
                bindScope,
                componentCallback
            )
            val observeScope = viewModel.viewModelScope
            // Action delegate events are wrapped in the same componentCallback and observed under
            // the same owner and scope as the flows above.
            val observer = ObserverWrapper(5, componentCallback)
            (viewModel.genericActionDelegate as LiveSource).observe(owner, observeScope, observer)
            return viewModel
        }
    }

    /**
     * Requires first to be the MutableSharedFlow set by the kind-17 constructor. With its default
     * settings (no replay, no buffer), emit suspends until every current subscriber has taken the
     * event, and drops the event when there are none.
     */
    suspend fun emitSuspend(event: MessageEnvelope) {
        (first as MutableSharedFlow<MessageEnvelope>).emit(event)
    }

    /**
     * A batched event's metadata as checkout5.CheckoutMapper writes it for a view: its view id and
     * document version. Null for other events and for metadata that is not such JSON.
     */
    fun deserialize(data: ByteArray): ItemMeta? = try {
        val json = JSONObject(String(data, Charsets.UTF_8))
        // Example: {"type":"view","viewId":"v1","documentVersion":3} gives ItemMeta("v1", 3). A
        // view event missing either field throws JSONException inside the try and so also yields
        // null.
        if (json.optString("type") == "view") ItemMeta(json.getString("viewId"), json.getLong("documentVersion")) else null
    } catch (e: JSONException) {
        null
    }

    // region span serialization
    fun toSpanJson(datadogContext: DatadogContext, spanEvent: SpanEvent): String {
        // Builds one span object and returns it wrapped as {"spans":[span],"env":env}. Second must
        // be an AttributeSource and first an InternalLogger.
        val json = JsonObjectWrapper()
        val traceContext = spanEvent.meta
        val userInfo = traceContext.usr
        // User attributes are flattened to strings for the usr object. Null or NULL_VALUE becomes
        // null, a Date becomes its epoch milliseconds as text, and anything else becomes its
        // toString.
        val usrAttrs = (second as AttributeSource).fetchWithDefaults(
            userInfo.additionalProperties, "meta.usr"
        ).mapValues { entry ->
            try {
                when (val value = entry.value) {
                    ValueMapper.NULL_VALUE, null -> null
                    is Date -> value.time.toString()
                    is JsonElementWrapper -> value.toString()
                    else -> value.toString()
                }
            } catch (e: Exception) {
                // A value whose conversion throws is logged at ERROR to both the user and
                // telemetry targets and becomes null. One bad attribute therefore drops only
                // itself.
                CommonUtils.logListWithDefaults(
                    first as InternalLogger,
                    LogLevel2.ERROR,
                    listOf(LogCategory.USER, LogCategory.TELEMETRY),
                    EntryMessage(entry, 2),
                    e
                )
                // Null results are removed by the filterValues below, so such keys are omitted
                // from usr instead of written as JSON null.
                null
            }
        }.filterValues { it != null }
        val metricsEvent = spanEvent.metrics
        // Metric values read here must all be Numbers, because the loop below casts each one to
        // Number.
        val metrics = (second as AttributeSource).fetchWithDefaults(
            metricsEvent.additionalProperties, "metrics"
        )
        val version = traceContext.version
        val ddContext = traceContext.dd
        val tracerInfo = traceContext.tracer

        json.addProperty("trace_id", spanEvent.traceId)
        json.addProperty("span_id", spanEvent.spanId)
        json.addProperty("parent_id", spanEvent.parentId)
        json.addProperty("resource", spanEvent.resource)
        json.addProperty("name", spanEvent.name)
        json.addProperty("service", spanEvent.service)
        json.addProperty("duration", spanEvent.duration)
        json.addProperty("start", spanEvent.start)
        json.addProperty("error", spanEvent.error)

        // The span type is always "custom", whatever the event carries.
        json.addProperty("type", "custom")

        val jsonMetrics: JsonObjectWrapper = JsonObjectWrapper()
        // _top_level is written only when present, and before the custom metrics.
        metricsEvent.topLevel?.let { jsonMetrics.addProperty("_top_level", it) }
        // Keys in SpanMetrics.RESERVED_KEYS are skipped, so additional properties cannot overwrite
        // reserved metric names.
        metrics.forEach { (key, value) ->
            if (key !in SpanMetrics.RESERVED_KEYS) {
                jsonMetrics.addProperty(key, value as Number)
            }
        }
        json.add("metrics", jsonMetrics)

        val jsonMeta = JsonObjectWrapper()
        jsonMeta.addProperty("version", version)
        val jsonDd = JsonObjectWrapper()
        ddContext.source?.let { jsonDd.addProperty("source", it) }
        // application, session and view objects are added whenever their context is present, even
        // if the id inside is null, giving an empty object.
        ddContext.application?.let { ddAppContext ->
            val jsonApp = JsonObjectWrapper()
            ddAppContext.id?.let {
                jsonApp.addProperty("id", it)
            }
            jsonDd.add("application", jsonApp)
        }
        ddContext.session?.let { sessionContext ->
            val jsonSession = JsonObjectWrapper()
            sessionContext.id?.let {
                jsonSession.addProperty("id", it)
            }
            jsonDd.add("session", jsonSession)
        }
        ddContext.view?.let { viewContext ->
            val jsonView = JsonObjectWrapper()
            viewContext.id?.let {
                jsonView.addProperty("id", it)
            }
            jsonDd.add("view", jsonView)
        }
        jsonMeta.add("_dd", jsonDd)
        val jsonSpan = JsonObjectWrapper()
        // Span kind is always "client".
        jsonSpan.addProperty("kind", "client")
        jsonMeta.add("span", jsonSpan)
        val jsonTracer = JsonObjectWrapper()
        jsonTracer.addProperty("version", tracerInfo.version)
        jsonMeta.add("tracer", jsonTracer)
        val jsonUsr = JsonObjectWrapper()
        userInfo.id?.let { jsonUsr.addProperty("id", it) }
        userInfo.name?.let { jsonUsr.addProperty("name", it) }
        userInfo.email?.let { jsonUsr.addProperty("email", it) }
        // Custom user attributes cannot replace id, name or email, because keys in
        // UserInfo.RESERVED_KEYS are skipped.
        usrAttrs.forEach { (key, value) ->
            if (key !in UserInfo.RESERVED_KEYS) {
                jsonUsr.add(key, ValueMapper.toJsonValue(value))
            }
        }
        jsonMeta.add("usr", jsonUsr)
        // The network object appears only when network info exists. Its nested client fields,
        // including sim_carrier, are each omitted when null.
        traceContext.network?.let { networkInfo ->
            val jsonNetwork = JsonObjectWrapper()
            networkInfo.client.let { clientInfo ->
                val jsonClient = JsonObjectWrapper()
                clientInfo.simCarrier?.let { simCarrier ->
                    val json = JsonObjectWrapper()
                    simCarrier.id?.let { json.addProperty("id", it) }
                    simCarrier.name?.let { json.addProperty("name", it) }
                    jsonClient.add("sim_carrier", json)
                }
                clientInfo.signalStrength?.let { jsonClient.addProperty("signal_strength", it) }
                clientInfo.downlinkKbps?.let { jsonClient.addProperty("downlink_kbps", it) }
                clientInfo.uplinkKbps?.let { jsonClient.addProperty("uplink_kbps", it) }
                clientInfo.connectivity?.let { jsonClient.addProperty("connectivity", it) }

                jsonNetwork.add("client", jsonClient)
            }
            jsonMeta.add("network", jsonNetwork)
        }
        // Extra meta properties are added after the fixed ones, skipping names in
        // TraceContext.RESERVED_META.
        traceContext.additionalProperties.forEach { (key, value) ->
            if (key !in TraceContext.RESERVED_META) {
                jsonMeta.addProperty(key, value)
            }
        }

        json.add("meta", jsonMeta)

        // wrap the span in the "spans" array
        val spans = JsonArrayWrapper(1)
        // The array always holds this single span.
        spans.add(json)

        val payload = JsonObjectWrapper()
        payload.add("spans", spans)
        // env comes from the Datadog context, not the span, so every span serialized with the same
        // context shares it.
        payload.addProperty("env", datadogContext.env)

        return payload.toString()
    }
    // endregion

    override fun getPaddingStart(): Int = (second as ExtendedFloatingActionButton).extendedPaddingStart

    /**
     * Returns the button's extended end padding from second. getPaddingStart does the same for the
     * start edge.
     */
    override fun getPaddingEnd(): Int = (second as ExtendedFloatingActionButton).extendedPaddingEnd

    /**
     * Layout params that fill the parent's width. The height keeps the button's original height,
     * except that 0 becomes WRAP_CONTENT. MATCH_PARENT and WRAP_CONTENT pass through as they are.
     */
    override fun createLayoutParams(): ViewGroup.LayoutParams {
        val heightSpec = (second as ExtendedFloatingActionButton).originalHeight
        return ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            if (heightSpec == 0) ViewGroup.LayoutParams.WRAP_CONTENT else heightSpec
        )
    }

    /**
     * Expects first to be a MessengerDispatcher and second the Bundle to resend. Returns either
     * the original task or a new one.
     */
    override fun processMessage(msg: Task<*>): Any? {
        var task = msg
        val dispatcher = first as MessengerDispatcher
        // The result is read only after checking success, so a failed or cancelled task is
        // returned as it is without touching its result.
        if (task.isSuccessful) {
            val bundle = task.result as Bundle?
            // a result from the messenger is re-dispatched with the stored bundle
            if (bundle != null && bundle.containsKey("google.messenger")) {
                // A successful reply whose bundle has the "google.messenger" key is answered by
                // dispatching second again. The caller then gets that new task instead of the
                // reply.
                task = dispatcher.dispatch(second as Bundle).resolve(TaskPriority.DIRECT, TaskRunPolicy.DEFAULT)
            }
        }
        return task
    }

    /**
     * token is not used; the entry removed is always the TaskCompletionSource held in first.
     */
    override fun removeCallback(token: Task<*>?) {
        // The map's keys are the TaskCompletionSource instances. If the one in first was already
        // removed, remove does nothing.
        val active = (second as T1_2).c as MutableMap<Any?, Any?>
        active.remove(first as TaskCompletionSource<*>)
    }

    /**
     * Builds the Adjust parameters for a trip-searched event. Expects first to be
     * ViewContentEventParams and second the currency code string.
     */
    override fun lookup(key: ConsentStep): Map<String, AdjustParameter> {
        // Only AdjustEventTracker steps are supported. Any other step throws IllegalStateException
        // through error() below.
        if (key is AdjustEventTracker) {
            val adjustEventTracker = key
            val trackingParams = first as ViewContentEventParams
            val travelStartDateString = adjustEventTracker.formatLocalDate(trackingParams.travelStart)
            val travelEnd = trackingParams.travelEnd
            // A missing end date is sent as the number 0, not as a formatted date string, for both
            // fb_travel_end and fb_checkout_date.
            val travelEndDateString: Any = if (travelEnd == null) {
                0
            } else {
                adjustEventTracker.formatLocalDate(travelEnd)
            }

            // Check-in and check-out reuse the travel start and end values. Example: cityFromId 10
            // and cityToId 20 give fb_content_id ["10#20","20"]. Every parameter uses the
            // CallbackAndPartner codec.
            return mapOf(
                "fb_content_type" to AdjustParameter("[\"hotel\",\"destination\"]", NumberCodecs.CallbackAndPartner),
                "fb_content_id" to AdjustParameter("[\"" + trackingParams.cityFromId + "#" + trackingParams.cityToId + "\",\"" + trackingParams.cityToId + "\"]", NumberCodecs.CallbackAndPartner),
                "fb_currency" to AdjustParameter(second as String, NumberCodecs.CallbackAndPartner),
                "fb_city" to AdjustParameter(trackingParams.cityToName, NumberCodecs.CallbackAndPartner),
                "fb_travel_start" to AdjustParameter(travelStartDateString, NumberCodecs.CallbackAndPartner),
                "fb_travel_end" to AdjustParameter(travelEndDateString, NumberCodecs.CallbackAndPartner),
                "fb_checkin_date" to AdjustParameter(travelStartDateString, NumberCodecs.CallbackAndPartner),
                "fb_checkout_date" to AdjustParameter(travelEndDateString, NumberCodecs.CallbackAndPartner),
                "fb_region" to AdjustParameter(trackingParams.cityToSlug, NumberCodecs.CallbackAndPartner),
                "fb_country" to AdjustParameter(trackingParams.countryToName, NumberCodecs.CallbackAndPartner),
                "fb_num_adults" to AdjustParameter(trackingParams.numOfPax, NumberCodecs.CallbackAndPartner),
                "_valueToSum" to AdjustParameter(trackingParams.valueToSum, NumberCodecs.CallbackAndPartner)
            )

        } else {
            error("Trip searched event is not supported for $key")
        }
    }

    /**
     * kind decides the target type (22 the search results screen); every kind other than 19 to 22
     * treats target as the trip timetable sheet. A target of another type fails the cast.
     */
    override fun injectMembers(target: Any?) {
        // For every kind, first must be the AppComponent. Second holds a kind-specific provider or
        // subcomponent.
        when (kind) {
            // Kind 19 comes from the About constructor, whose second is the provider that yields
            // the navigator here.
            19 -> {
                val activity = target as AboutActivity
                val component = first as AppComponent
                activity.androidInjector = component.provideAndroidInjectorMap()
                activity.viewModelFactory = component.viewModelFactoryProvider.get() as ViewModelProvider.Factory
                activity.navigator = (second as Provider2<*>).get() as AboutNavigator
                activity.settings = AppComponent.createRepository(component)
                activity.analytics = component.consentRunnerProvider.get() as ConsentRunner
            }
            // The navigator and screen dependency come from providers on the CaldaLio subcomponent
            // held in second. The other fields come from the app component.
            20 -> {
                val fragment = target as CaldaLioFragment
                val subcomponent = second as CaldaLioSubcomponent
                fragment.androidInjector = subcomponent.buildInjectorMap()
                val component = first as AppComponent
                fragment.viewModelFactory = component.viewModelFactoryProvider.get() as ViewModelProvider.Factory
                fragment.navigator = (subcomponent.septenaryDependency as Provider2<*>).get() as CaldaLioNavigator
                fragment.screenDependency = (subcomponent.senaryDependency as Provider2<*>).get() as SharedRouter
                fragment.analytics = component.consentRunnerProvider.get() as ConsentRunner
                fragment.getInteractionScreenNameForTracking = FormatterFactory(2)
                fragment.handleLocationPermission = TrackingHelper(
                    AppComponent.preferences(component),
                    component.consentRunnerProvider.get() as ConsentRunner
                )
                fragment.multiTypeDelegate = DelegateFactory(28, AppComponent.dateSource(component))
            }
            // The injector and factory come from the app component. The navigator is built
            // directly around the PayU activity held by the subcomponent.
            21 -> {
                val fragment = target as PaymentMethodsFragment
                val subcomponent = second as PaymentSubcomponent
                fragment.androidInjector = (first as AppComponent).provideAndroidInjectorMap()
                fragment.viewModelFactory = (first as AppComponent).viewModelFactoryProvider.get() as ViewModelProvider.Factory
                // The PayU activity's navigator; its injector holds the activity (extra).
                fragment.navigator = PaymentNavigator(subcomponent.extra as PayUCreditCardActivity)
                fragment.checkoutUtils = ItemDecorationFactory(20)
            }
            // The injector registry and search results navigator come from the trip subcomponent
            // in second.
            22 -> {
                val fragment = target as TripTimetableFragment
                val subcomponent = second as TripSubcomponent
                fragment.androidInjector = subcomponent.createRegistry()
                val component = first as AppComponent
                fragment.viewModelFactory = component.viewModelFactoryProvider.get() as ViewModelProvider.Factory
                fragment.analytics = component.consentRunnerProvider.get() as ConsentRunner
                fragment.searchResultsNavigator = (subcomponent.listener as Provider2<*>).get() as TimetableNavigator
            }
            else -> {
                // Only the injector and the ViewModel factory are set in this default case. Second
                // must be a SearchResultsInjector.
                val fragment: InjectableFragment = target as SearchResultsFragment
                fragment.androidInjector = (second as SearchResultsInjector).rtiInjector()
                fragment.viewModelFactory = (first as AppComponent).viewModelFactoryProvider.get() as ViewModelProvider.Factory
            }
        }
    }

    /**
     * Expects first to be a Rect and second the ViewPager (kind 11 constructor). Children receive
     * the same insets, and the pager reports the smallest inset any child left unconsumed.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // The pager handles the insets itself first. If that consumes them, the children never see
        // them.
        val applied = ViewCompat.onApplyWindowInsets(view, insets)
        if (applied.isConsumed) {
            return applied
        }
        // The Rect is overwritten with the pager's insets at the start of each call, so no values
        // carry over between calls.
        val bounds = first as Rect
        bounds.left = applied.systemWindowInsetLeft
        bounds.top = applied.systemWindowInsetTop
        bounds.right = applied.systemWindowInsetRight
        bounds.bottom = applied.systemWindowInsetBottom
        val pager = second as ViewPager
        val childCount = pager.childCount
        // Each child gets the same unconsumed insets, not what a sibling left over. All pages
        // therefore see the full insets.
        for (index in 0 until childCount) {
            // keep the smallest inset consumed by any child
            val childInsets = ViewCompat.dispatchApplyWindowInsets(pager.getChildAt(index), applied)
            // Per side, the minimum wins. Example: top 48, with one child returning 0 and another
            // 48, gives top 0.
            bounds.left = Math.min(childInsets.systemWindowInsetLeft, bounds.left)
            bounds.top = Math.min(childInsets.systemWindowInsetTop, bounds.top)
            bounds.right = Math.min(childInsets.systemWindowInsetRight, bounds.right)
            bounds.bottom = Math.min(childInsets.systemWindowInsetBottom, bounds.bottom)
        }
        // Returns insets reduced to what no child consumed. The Rect in first keeps those values
        // until the next call.
        return applied.replaceSystemWindowInsets(bounds.left, bounds.top, bounds.right, bounds.bottom)
    }

    /**
     * Disconnection is ignored, so the callback is invoked only from
     * onInstallReferrerSetupFinished.
     */
    override fun onInstallReferrerServiceDisconnected() {}

    /**
     * Expects first to be the InstallReferrerClient and second the result callback. The codes
     * follow InstallReferrerResponse: 0 OK, 1 service unavailable, 2 feature not supported.
     */
    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        val callback = second as (ReferrerInfo?) -> Unit
        when (responseCode) {
            0 -> {
                // On success the callback receives the referrer and its timestamps. Every failure
                // path below logs and passes null instead.
                try {
                    val details = (first as InstallReferrerClient).installReferrer
                    val referrer = details.installReferrer
                    val referrerClickTimestampSeconds = details.referrerClickTimestampSeconds
                    val installBeginTimestampSeconds = details.installBeginTimestampSeconds
                    val googlePlayInstantParam = details.googlePlayInstantParam
                    callback.invoke(
                        ReferrerInfo(
                            referrer, referrerClickTimestampSeconds, installBeginTimestampSeconds,
                            googlePlayInstantParam
                        )
                    )
                } catch (e: RemoteException) {
                    SnowplowLogger.log("e", "Install referrer API remote exception.")
                    callback.invoke(null)
                } catch (e: NoSuchMethodError) {
                    SnowplowLogger.log(
                        "e",
                        "Upgrade InstallReferrer package to v1.1 or higher to add the install referrer details entity."
                    )
                    callback.invoke(null)
                }
            }
            // Any code other than 0, 1 or 2 matches no branch, so the callback is not invoked at
            // all.
            1 -> {
                SnowplowLogger.log("e", "Install referrer API connection couldn't be established.")
                callback.invoke(null)
            }
            2 -> {
                SnowplowLogger.log("e", "Install referrer API not available on the current Play Store app.")
                callback.invoke(null)
            }
        }
    }

    /**
     * Expects first to be the AddGeofencesRequest and second the PendingIntent. The completion
     * source handed in is completed by the stub that is sent.
     */
    override fun accept(client: Any, completionSource: Any) {
        val source = completionSource as TaskCompletionSource<*>
        val serviceClient: BaseGmsClient<*> = client as LocationClientImpl
        val features = serviceClient.getAvailableFeatures()
        val request = first as AddGeofencesRequest
        val pendingIntent = second as PendingIntent
        // Looks for the "geofences_with_callback" feature. A null feature list, an absent feature,
        // or version 0 all lead to the plain path below.
        if (features != null) {
            var index = 0
            var feature: Feature?
            while (true) {
                if (index >= features.size) {
                    feature = null
                    break
                }
                feature = features[index]
                if ("geofences_with_callback" == feature.name) {
                    break
                }
                index++
            }
            // The callback path sends a GeofencesWithCallbackStub with call code 97. The plain
            // path sends a GeofencesStub with call code 57. Both write the request, the pending
            // intent and then the binder, in that order.
            if (feature != null && feature.getVersion() >= 1L) {
                val service: D_2 = serviceClient.getService() as LocationServiceProxy
                val callbackStub = GeofencesWithCallbackStub(null, source)
                val parcel = service.O()
                ParcelHelper.writeParcelable(parcel, request)
                ParcelHelper.writeParcelable(parcel, pendingIntent)
                parcel.writeStrongBinder(callbackStub)
                service.R(parcel, 97)
                // Returning here keeps the plain path from also sending the request.
                return
            }
        }
        val service: D_2 = serviceClient.getService() as LocationServiceProxy
        val stub = GeofencesStub(0, source)
        val parcel = service.O()
        ParcelHelper.writeParcelable(parcel, request)
        ParcelHelper.writeParcelable(parcel, pendingIntent)
        parcel.writeStrongBinder(stub)
        service.R(parcel, 57)
    }

    /**
     * Note the argument order: the second slot's value comes before the first's, and the Boolean
     * is only there to tell this overload apart.
     */
    constructor(kind: Int, secondValue: Any?, firstValue: Any?, unused: Boolean) : super(kind) {
        this.kind = kind
        this.second = secondValue
        this.first = firstValue
    }

    /**
     * Kind 26: the default storage goes in first and the second storage in second.
     */
    constructor(defaultKeyValueStorage: KeyValueStorage, usercentricsKeyValueStorage: KeyValueStorage) : super(26) {
        kind = 26
        first = defaultKeyValueStorage
        second = usercentricsKeyValueStorage
    }

    /**
     * Kind 10: the writer, which may be null, goes in first and the internal logger in second.
     */
    constructor(writer: LogWriter?, internalLogger: InternalLogger) : super(10) {
        kind = 10
        first = writer
        second = internalLogger
    }

    /**
     * Kind 14 pairs the logger with an EventMapper built on it. Any other kind pairs it with an
     * empty ConcurrentHashMap.
     */
    constructor(internalLogger: InternalLogger, kind: Int) : super(kind) {
        this.kind = kind
        when (kind) {
            14 -> {
                val mapper = EventMapper(internalLogger)
                first = internalLogger
                second = mapper
            }
            else -> {
                first = internalLogger
                second = ConcurrentHashMap<Any, Any>()
            }
        }
    }

    /**
     * Kind 3 stores a label and a lazily run block. Nothing in the block runs at construction.
     */
    constructor(label: String, block: () -> Any?) : super(3) {
        kind = 3
        first = label
        second = block
    }

    /**
     * Slot contents depend on kind. Kinds other than 17, 18 and 24 get a LocaleProvider in second
     * and a null first.
     */
    constructor(kind: Int) : super(kind) {
        this.kind = kind
        when (kind) {
            // First keeps the mutable flow for emitSuspend, and second exposes the same flow
            // read-only.
            17 -> {
                val events = MutableSharedFlow<MessageEnvelope>()
                first = events
                second = events.asSharedFlow()
            }
            18 -> {
                first = LinkedHashMap<Any?, Any?>()
                second = LinkedHashMap<Any?, Any?>()
            }
            // Kind 24 leaves both slots null.
            24 -> {
            }
            else -> {
                val provider = LocaleProvider()
                first = null
                second = provider
            }
        }
    }

    /**
     * Kind 25 attaches a ChangeWatcher to the EditText and installs the shared EditableFactory, so
     * the text field is set up by construction alone.
     */
    constructor(editText: EditText) : super(25) {
        kind = 25
        first = editText
        val changeWatcher = ChangeWatcher(editText)
        second = changeWatcher
        editText.addTextChangedListener(changeWatcher)
        // Double-checked creation: the unlocked check skips the lock once the factory exists, and
        // the second check inside the lock keeps two threads from both creating it.
        if (EditableFactory.instance == null) {
            synchronized(EditableFactory.lock) {
                if (EditableFactory.instance == null) {
                    val factory = EditableFactory()
                    try {
                        // If this class lookup fails, the error is swallowed and
                        // changeWatcherClass stays unset. The factory is still created and
                        // installed.
                        EditableFactory.changeWatcherClass = Class.forName(
                            "android.text.DynamicLayout\$ChangeWatcher", false,
                            EditableFactory::class.java.classLoader)
                    } catch (ignored: Throwable) {
                    }
                    EditableFactory.instance = factory
                }
            }
        }
        // This runs after the watcher is added, and it uses the shared factory for every EditText
        // built this way.
        editText.setEditableFactory(EditableFactory.instance)
    }

    constructor(pager: ViewPager) : super(11) {
        kind = 11
        second = pager
        // A fresh Rect per instance, rewritten by each onApplyWindowInsets call.
        first = Rect()
    }

    /**
     * Kind 19 for AboutActivity: second becomes the provider that injectMembers reads for the
     * navigator. It is built from the module, the activity and the component's about dependency
     * provider.
     */
    internal constructor(component: AppComponent, module: AboutModule, activity: AboutActivity) : super(19) {
        kind = 19
        first = component
        // The activity is wrapped as a fixed-value provider so the navigator factory can receive
        // it like any other dependency.
        val activityProvider = ValueProvider.ofInstance(activity)
        val dependencyProvider = component.aboutDependencyProvider
        second = DoubleCheckProvider.provider(AboutProviderFactory(module, activityProvider, dependencyProvider, 2))
    }
}
