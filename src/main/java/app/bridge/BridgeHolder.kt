/*
 * Wraps one delegate object behind many callback and provider interfaces, with the Int kind
 * recording which role an instance plays and so which type delegate must hold. Apart from toString
 * and doNothing, each member method casts delegate to the type it needs and forwards to it: a
 * CountDownLatch for the error, success and release callbacks, a Dispatcher for the flow-binding
 * calls, an OkHttpClient for the status request, and a WebView provider factory for the webkit
 * getters. The secondary constructors and the companion's create set kind and delegate together,
 * and a method called on an instance holding another delegate type throws at the cast. The
 * file-wide suppression lets updateCursorMode reach internal Compose members.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.bridge

import android.text.TextUtils
import androidx.databinding.InverseBindingListener
import androidx.lifecycle.LifecycleOwner
import app.analytics5.AppMeasurementService
import app.analytics5.ConsentStatus
import app.analytics5.ConsentStatusParser
import app.analytics5.UploadCallback
import app.consent.flow2.ConsentStep
import app.consent.flow2.KeyProvider
import app.consent.flow2.KeyResolver
import app.consent.flow2.ValueLookup
import androidx.compose.ui.geometry.Offset
import app.layout3.TaggedHolder
import androidx.compose.foundation.text.selection.SelectionAdjustment as SwitchDelegate
import app.payments.PaymentProvider
import app.preferences3.CrashlyticsConsentPreference
import app.routes.pair.ConnectionPair
import app.ui.binding2.RadioButtonsBindingImpl
import app.ui.micro.DescriptionFormatter
import app.ui.state.Dispatcher
import analytics.events.SnowplowTracker
import search.navigation.CityPickerHost
import search.navigation.DatePickerType
import bundle.BundleBuilder
import requests.post
import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface
import com.adyen.checkout.components.core.internal.data.model.StatusRequest
import com.adyen.checkout.components.core.internal.data.model.StatusResponse
import java.io.IOException
import java.util.concurrent.CountDownLatch
import java.util.regex.Pattern
import telemetry.EventData
import androidx.compose.ui.text.input.TextFieldValue as SearchViewModel
import androidx.compose.foundation.text.selection.TextFieldSelectionManager as CursorController
import callback.CallbackWrapper
import change.ChangeCallback
import results.ResultHandler
import app.hybrid.HybridTrackingConfig as KeyResolverImpl
import okhttp3.OkHttpClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow as FlowSource
import errors.ErrorListener
import reporting.ReportSink
import sampling.ExclusionFilter
import snowplow.SnowplowEvent as DateSelectedEvent
import webviewcompat.ConverterProvider
import webviewcompat.StaticsProvider
import webviewcompat.SupportedFeaturesProvider

/**
 * kind is fixed at construction while delegate stays mutable, but each method assumes the type
 * that goes with the kind; for example, kind 17 carries a CountDownLatch and kind 14 a
 * ConnectionPair.
 */
class BridgeHolder(
    val kind: Int,
    var delegate: Any?,
) : ProviderFactory, ErrorListener, ReportSink, ExclusionFilter, ValueLookup,
    SupportedFeaturesProvider, CityPickerHost, KeyProvider, UploadCallback, StaticsProvider,
    ConverterProvider, InverseBindingListener {

    /**
     * Forwards all five upload values unchanged to the AppMeasurementService delegate's logError;
     * nothing is returned or retried here.
     */
    override fun onUploadResult(
        name: String?,
        status: Int,
        error: IOException?,
        response: ByteArray?,
        headers: Map<*, *>?,
    ) {
        (delegate as AppMeasurementService).logError(
            name,
            status,
            error,
            response,
            headers,
        )
    }

    /**
     * Only kinds 8 and 17 get a delegate built here, a fresh Dispatcher or a CountDownLatch with
     * count 1. Every other kind starts with a null delegate until one is assigned.
     */
    constructor(kind: Int) : this(kind, null) {
        when (kind) {
            8 -> this.delegate = Dispatcher(0)
            // With a count of 1, the first countDown from onError, release or a non-7 onSuccess
            // opens the latch, and later calls leave it at zero.
            17 -> this.delegate = CountDownLatch(1)
        }
    }

    /**
     * Kind 14: the pair becomes the delegate that invoke writes to.
     */
    constructor(notificationStore: ConnectionPair) : this(14, notificationStore)

    /**
     * Kind 14 only: stores in the pair's session preference whether the notification permission
     * was already asked for in this session.
     */
    operator fun invoke(askedForThisSession: Boolean) {
        (delegate as ConnectionPair).second.set(askedForThisSession)
    }

    /**
     * Kind 10 stores the preference as the delegate, unchanged.
     */
    constructor(crashlyticsConsentPreference: CrashlyticsConsentPreference) : this(10, crashlyticsConsentPreference)

    /**
     * Kind 11 wraps the first-order flag in a HybridTrackingConfig (first_order or other_order),
     * which getKey returns.
     */
    constructor(value: Boolean) : this(11, KeyResolverImpl(value))

    /**
     * An error, even a null one, counts the latch down just as a success does, so a waiter cannot
     * tell error from success by the latch alone.
     */
    override fun onError(e: Exception?) {
        (delegate as CountDownLatch).countDown()
    }

    /** Returns false as soon as one of the event's attributes matches the pattern stored for its key. */
    override fun isExcluded(event: EventData?): Boolean {
        // The delegate must be a HashMap from attribute key to Pattern. With an empty map the loop
        // never runs and the method returns true, even for a null event.
        for (entry in (delegate as HashMap<String, Pattern>).entries) {
            // event is dereferenced only inside the loop, so a null event throws only when the map
            // has entries. Keys the event lacks are skipped.
            val attribute = event!!.attributes[entry.key]
            if (attribute != null) {
                val text = attribute.toString()
                // matches() needs the whole text to match: with pattern "a.*", attribute "abc"
                // makes the method return false, while "xabc" does not.
                if (entry.value.matcher(text).matches()) {
                    return false
                }
            }
        }
        return true
    }

    override fun getSupportedFeatures2(): Array<String?> {
        return (delegate as WebViewProviderFactoryBoundaryInterface).getSupportedFeatures()
    }

    /**
     * Kind 7 hands the result to the ResultHandler delegate. Every other kind ignores the result
     * and only counts the latch down.
     */
    override fun onSuccess(result: Any?) {
        when (kind) {
            7 -> {
                (delegate as ResultHandler).invoke(result)
            }

            else -> {
                (delegate as CountDownLatch).countDown()
            }
        }
    }

    /**
     * Another path to the same latch countdown as onError and onSuccess.
     */
    override fun release() {
        (delegate as CountDownLatch).countDown()
    }

    override fun createProvider(): Any? {
        // The delegate is a TaggedHolder whose value must be a DescriptionFormatter, and each call
        // builds a new PaymentProvider from its context.
        val descriptionFormatter = (delegate as TaggedHolder).value as DescriptionFormatter
        return PaymentProvider(descriptionFormatter.context)
    }

    fun bindLifecycle(
        firstSource: FlowSource<*>?,
        secondSource: FlowSource<*>?,
        thirdSource: FlowSource<*>?,
        lifecycleOwner: LifecycleOwner,
        scope: CoroutineScope,
        listener: ChangeCallback,
    ) {
        val dispatcher = delegate as Dispatcher
        // Observers are cleared before any new collection starts, even when all three sources are
        // null.
        dispatcher.clearObservers()
        // Each non-null source is collected against the same owner and scope through its own
        // CallbackWrapper around the one listener; null sources are skipped.
        firstSource?.let { dispatcher.collectWhileStarted(it, lifecycleOwner, scope, CallbackWrapper(6, listener)) }
        secondSource?.let { dispatcher.collectWhileStarted(it, lifecycleOwner, scope, CallbackWrapper(7, listener)) }
        thirdSource?.let { dispatcher.collectWhileStarted(it, lifecycleOwner, scope, CallbackWrapper(8, listener)) }
    }

    override fun lookup(step: ConsentStep?): Map<String, Any?> {
        // Only a SnowplowTracker step is accepted. Any other step, null included, throws
        // IllegalStateException.
        if (step !is SnowplowTracker) {
            throw IllegalStateException("Date selected event is not supported for $step")
        }
        val dateSelectedEvent = DateSelectedEvent("Date Picker", "date_selected")
        // The value is read from the DatePickerType delegate on each call, so every lookup
        // reflects its current value.
        dateSelectedEvent.value = (delegate as DatePickerType).value
        return mapOf("snowplow_event" to dateSelectedEvent)
    }

    /**
     * Returns the delegate that the Boolean constructor stored, as is.
     */
    override fun getKey(): KeyResolver? {
        return delegate as KeyResolverImpl
    }

    fun doNothing() {}

    override fun getStatics(): StaticsBoundaryInterface? {
        // The raw statics object from the factory goes to BundleBuilder.castTo along with the
        // StaticsBoundaryInterface class, which gives the typed result.
        return BundleBuilder.castTo<StaticsBoundaryInterface?>(
            StaticsBoundaryInterface::class.java,
            (delegate as WebViewProviderFactoryBoundaryInterface).getStatics(),
        )
    }

    override fun getWebkitToCompatConverter(): WebkitToCompatConverterBoundaryInterface? {
        // Same pattern as getStatics, applied to the webkit-to-compat converter.
        return BundleBuilder.castTo<WebkitToCompatConverterBoundaryInterface?>(
            WebkitToCompatConverterBoundaryInterface::class.java,
            (delegate as WebViewProviderFactoryBoundaryInterface).getWebkitToCompatConverter(),
        )
    }

    suspend fun fetchStatus(query: String?, body: StatusRequest?): StatusResponse {
        // The delegate must be an OkHttpClient. Body and reply go through the StatusRequest and
        // StatusResponse serializers, and query goes into the params map under "token", even when
        // it is null.
        val httpClient = delegate as OkHttpClient
        val params = mapOf<String?, String?>("token" to query)
        return httpClient.post(
            "services/PaymentInitiation/v1/status",
            body,
            StatusRequest.SERIALIZER,
            StatusResponse.SERIALIZER,
            params,
        )
    }

    /**
     * Only clears the dispatcher's observers; unlike bindLifecycle, it starts no new collection.
     */
    fun refresh() {
        (delegate as Dispatcher).clearObservers()
    }

    override fun onChange() {
        val binding = (delegate as RadioButtonsBindingImpl)
        // Copies option3's checked state into model.priceSort.checked. If model or priceSort is
        // null, nothing is written.
        val isChecked = binding.option3.isChecked
        binding.model?.priceSort?.checked = isChecked
    }

    internal fun updateCursorMode(
        viewModel: SearchViewModel?,
        timestamp: Long,
        adjust: Boolean,
        switchDelegate: SwitchDelegate?,
    ) {
        // Compose's text field selection manager keeps this update private; its mouse observer runs
        // the same one on the manager's value (the selection from the packed Offset in timestamp,
        // then the cursor or selection handle state), starting a selection when adjust is set.
        val mouseObserver = (delegate as CursorController).mouseSelectionObserver
        // A null switchDelegate falls back to SelectionAdjustment.None.
        val adjustment = switchDelegate ?: SwitchDelegate.None
        // When adjust is false, the same unpacked offset and adjustment go to onDrag instead.
        // onStart gets 1 as its last argument.
        if (adjust) mouseObserver.onStart(Offset(timestamp), adjustment, 1) else mouseObserver.onDrag(Offset(timestamp), adjustment)
    }

    override fun toString(): String {
        // Kind 4 reports a fixed sampler description; every other kind uses the default from Any.
        return if (kind == 4) "AllSampler { sample=true }" else super.toString()
    }

    companion object {
        fun create(s: String?): BridgeHolder {
            var status: ConsentStatus? = ConsentStatus.UNINITIALIZED
            // Only a string of exactly one character is parsed. Null, empty or longer input keeps
            // UNINITIALIZED, so "ab" stays UNINITIALIZED, while "x" passes 'x' to fromChar.
            if (!TextUtils.isEmpty(s) && s!!.length <= 1) {
                status = ConsentStatusParser.fromChar(s.get(0))
            }
            // Kind 12 keeps the status as its delegate; the status is typed nullable and stored as
            // is.
            return BridgeHolder(12, status)
        }
    }
}
