package app.dispatch10

import snowplow.SnowplowEvent
import app.text.ColorBlend
import analytics.events.SnowplowTracker
import app.trip.TrackingUnavailableReason
import app.analytics.TrackingEvent
import app.travel.SearchDirection
import app.station3.StationType
import tracking.SearchResultState
import app.resource.ids.StringResources
import app.payment7.ScreenFragment
import app.payment7.TravellerBackAction
import app.googlepay2.GooglePayPaymentFragment
import app.ui.binding2.RadioButtonsBindingImpl
import app.ui.binding3.PaymentAddressBinding
import app.ui.binding3.PassengerFormBindingImpl
import app.ui.binding3.VpnPhoneHelperBinding
import filters.FilterListener
import app.payments.DispatchingHandler
import app.consent.flow2.ValueLookup
import app.consent.flow2.ConsentStep
import timing.TimeSource
import app.payment5.PaymentMethod3
import app.logging.Logger
import androidx.lifecycle.viewModelScope
import com.adyen.checkout.components.core.ActionComponentData
import com.adyen.checkout.components.core.paymentmethod.GooglePayPaymentMethod
import com.adyen.checkout.core.exception.CheckoutException
import com.google.android.gms.maps.model.RuntimeRemoteException
import android.app.Service
import android.content.SharedPreferences
import android.os.RemoteException
import android.os.SystemClock
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject
import r0.M0_2
import r0.Q_2
import androidx.databinding.adapters.TextViewBindingAdapter

/**
 * The kind decides which branch each method takes and which type target must hold. A mismatch
 * surfaces as a ClassCastException inside the called method.
 */
class MultiCallback(val kind: Int, var target: Any?) : ValueLookup, TimeSource, OnApplyWindowInsetsListener, androidx.databinding.InverseBindingListener, q4.b_2, q4.q_2 {

    /**
     * This constructor fills target itself. Kind 12 leaves it null, kind 18 gets a
     * DispatchingHandler, and every other kind gets a JSONObject. With a fixed key and a string
     * value, that put does not throw.
     */
    constructor(kind: Int) : this(kind, null) {
        when (kind) {
            12 -> return
            18 -> {
                target = DispatchingHandler()
            }
            else -> {
                val json = JSONObject()
                target = json
                try {
                    json.put("platform", "android")
                } catch (e: JSONException) {
                }
            }
        }
    }

    override fun K(state: q4.A_2) {
        val googlePayState = state as O4.e_2
        val googlePayPanel = target as GooglePayPaymentFragment
        // Nothing happens unless q4.z_2.n accepts the state and a Google Pay method is present.
        if (q4.z_2.n(googlePayState)) {
            val googlePayMethod = googlePayState.a.paymentMethod as GooglePayPaymentMethod?
            if (googlePayMethod != null) {
                val statusBinding = googlePayPanel.binding
                // This throws NullPointerException if the binding has no status state yet.
                val statusState = statusBinding.statusState!!
                val selectedMethod = statusState.paymentMethod.resolve(PaymentMethod3.GOOGLE_PAY)
                statusState.payUiModel.googlePayPaymentMethod = googlePayMethod
                val coroutineScope = statusState.viewModelScope
                statusState.signatureUiModel.startPayment(coroutineScope, selectedMethod)
            }
        }
    }

    override fun a(adapter: x7.a_2) {
        when (kind) {
            6 -> q4.a_2.h(adapter)
            else -> q4.p_2.f(adapter)
        }
    }

    override fun currentTime(): Long {
        return System.currentTimeMillis()
    }

    override fun now(): Long {
        val syncExecutor = target as Sb.a_2
        var cachedTime: Tb.c_2? = null
        val bundle = syncExecutor.a
        bundle.a()
        val cachedPairMultiRole = bundle.e
        val cachedTimestampWrapper = cachedPairMultiRole.b as Z5.b_2
        val prefs = cachedTimestampWrapper.b as SharedPreferences
        val timeMs = prefs.getLong("com.lyft.kronos.cached_current_time", 0L)
        val timeElapsed = prefs.getLong("com.lyft.kronos.cached_elapsed_time", 0L)
        val timeOffset = prefs.getLong("com.lyft.kronos.cached_offset", 0L)

        // A stored elapsed time of 0 is the getLong default, so it is read as "nothing cached".
        if (timeElapsed != 0L) {
            val cachedTimeSettings = cachedPairMultiRole.c as Z7.a_2
            cachedTime = Tb.c_2(timeMs, timeElapsed, timeOffset, cachedTimeSettings)
        }

        // A cached sync whose offset no longer matches the device clock is discarded.
        if (bundle.a.get() == Tb.d_2.IDLE && cachedTime != null) {
            // For example, a cached time of 1_000_000 with elapsed 400_000 implies a boot time of
            // 600_000. If the wall clock now reads 2_000_000 at elapsed 1_400_500, the boot time
            // is 599_500, so the drift is 500.
            val drift = Math.abs(
                cachedTime.a - cachedTime.b - (System.currentTimeMillis() - SystemClock.elapsedRealtime())
            )
            // At 1000 ms or more the whole preferences file is cleared, not just the three keys.
            if (drift >= 1000L) {
                val pair = bundle.e
                synchronized(pair) {
                    val wrapper = pair.b as Z5.b_2
                    (wrapper.b as SharedPreferences).edit().clear().apply()
                    cachedTime = null
                }
            }
        }

        val kronosTime = if (cachedTime != null) {
            val deviceSinceLastSync = SystemClock.elapsedRealtime() - cachedTime.b
            // bundle.b() runs only when the cache is older than bundle.j and the last bundle.b
            // timestamp is older than bundle.i. This call still answers from the cache either way.
            if (
                deviceSinceLastSync >= bundle.j &&
                (SystemClock.elapsedRealtime() - bundle.b.get()) >= bundle.i
            ) {
                bundle.b()
            }
            // With a=1_000_000, c=250, b=400_000 and elapsed realtime 460_000, the result is
            // 1_060_250.
            val now = cachedTime.a + cachedTime.c + (SystemClock.elapsedRealtime() - cachedTime.b)
            Rb.b_2(now, deviceSinceLastSync)
        } else {
            // Without a cache, only the bundle.i gap gates bundle.b(). The wall clock answers this
            // call.
            if ((SystemClock.elapsedRealtime() - bundle.b.get()) >= bundle.i) {
                bundle.b()
            }
            null
        }

        val resolvedKronos = kronosTime ?: Rb.b_2(System.currentTimeMillis(), null)
        return resolvedKronos.a
    }

    override fun d(handler: j7.a_2) {
        when (kind) {
            6 -> {
                val fragment = target as ScreenFragment
                val binding = fragment.binding
                val model = binding.viewModel!!
                val errorMessage = model.stringFromResId.getString(
                    StringResources.payment_unkown_error_message
                )
                model.showError(errorMessage)
                model.mutableBackEnabled.n(false)
                model.closeAction = TravellerBackAction.GO_BACK
                // This cast throws if handler.b holds anything other than a CheckoutException.
                Logger.error(RuntimeException(handler.b as CheckoutException))
                model.trackFailedPayment.track(
                    model.paymentMethod,
                    handler.f()
                )
                // The stored payment hash is cleared only after the error is shown, back
                // navigation is disabled and the failure is tracked.
                model.paymentHashLocalStore.clear()
            }
            else -> {
                val googlePanel = target as GooglePayPaymentFragment
                val statusBinding = googlePanel.binding
                val statusModel = statusBinding.statusState!!
                statusModel.onPaymentError(handler)
            }
        }
    }

    fun obtainFuture(): M0_2 {
        val handler = t2.h_2.a()
        // When handler.b() is 1, a completed future is returned at once. Otherwise the future
        // completes through the registered callback.
        return if (handler.b() == 1) {
            t1.j_2(true)
        } else {
            val future = r0.d_2.K(false, Q_2.f)
            handler.g(t1.f_2(future, this))
            future
        }
    }

    /**
     * The value is sent as 1 or 0 under transaction code 8. A RemoteException is rethrown
     * unchecked.
     */
    fun setEnabledRemote(enabled: Boolean) {
        try {
            val delegate = target as r9.e_2
            val data = delegate.O()
            data.writeInt(if (enabled) 1 else 0)
            delegate.R(data, 8)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    override fun lookup(request: ConsentStep): Map<String, Any> {
        when (kind) {
            2 -> {
                val etType = if (request is SnowplowTracker) {
                    SnowplowEvent("RTI Screen", "Track Your Trip").apply {
                        val event = target as TrackingEvent
                        val etTuple = event.value as TrackingUnavailableReason?
                        label = when (etTuple) {
                            null -> "shown"
                            TrackingUnavailableReason.MISSING_DELAY_INFO -> "missing_delay_info"
                            TrackingUnavailableReason.TRACKING_UNAVAILABLE_BEFORE_DEPARTURE -> "planned"
                            TrackingUnavailableReason.TRACKING_UNAVAILABLE_DURING_TRIP -> "no_vehicle_info"
                            TrackingUnavailableReason.TRIP_ENDED -> "trip_ended"
                        }
                    }
                } else {
                    // Every lookup branch throws for requests that are not SnowplowTracker.
                    throw IllegalStateException("Track Your Trip event is not supported for $request")
                }
                return mapOf("snowplow_event" to etType)
            }
            7 -> {
                val type = if (request is SnowplowTracker) {
                    val filterAction = target as SearchDirection
                    SnowplowEvent("Search Interactions", "search.results.sorting_applied").apply {
                        // For example, a value of "PRICE" gives "order_by.price.asc". Locale.ROOT
                        // keeps the lowercasing the same whatever the device language.
                        label = "order_by.${filterAction.value.lowercase(Locale.ROOT)}.asc"
                    }
                } else {
                    throw IllegalStateException("Search results filter apply clicked event is not supported for $request")
                }
                return ColorBlend.mapWith("snowplow_event", type)
            }
            8 -> {
                val result = if (request is SnowplowTracker) {
                    val screenAction = target as StationType
                    SnowplowEvent("Station Details", "open_map").apply {
                        label = screenAction.value
                    }
                } else {
                    throw IllegalStateException("Station details open map event is not supported for $request")
                }
                return ColorBlend.mapWith("snowplow_event", result)
            }
            else -> {
                val res = if (request is SnowplowTracker) {
                    val fail = target as SearchResultState
                    SnowplowEvent("Ticket", "on_retry").apply {
                        label = "failed"
                        // The retry count is sent as a decimal string.
                        property = fail.retryCount.toString()
                    }
                } else {
                    throw IllegalStateException("Manual ticket download failed event is not supported for $request")
                }
                return ColorBlend.mapWith("snowplow_event", res)
            }
        }
    }

    override fun h(data: ActionComponentData) {
        when (kind) {
            6 -> {
                val fragment = target as ScreenFragment
                val binding = fragment.binding
                val model = binding.viewModel!!
                model.handleAdyenAction(data)
            }
            else -> {
                val googlePanel = target as GooglePayPaymentFragment
                val statusBinding = googlePanel.binding
                val statusModel = statusBinding.statusState!!
                statusModel.payUiModel.handleAction(data)
            }
        }
    }

    fun setVisibleRemote(visible: Boolean) {
        try {
            val delegate = target as r9.e_2
            val data = delegate.O()
            data.writeInt(if (visible) 1 else 0)
            delegate.R(data, 3)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    /**
     * resetRemote and clearRemote always send 0. They differ only in the transaction code, 7
     * versus 6.
     */
    fun resetRemote() {
        try {
            val delegate = target as r9.e_2
            val data = delegate.O()
            data.writeInt(0)
            delegate.R(data, 7)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    fun clearRemote() {
        try {
            val delegate = target as r9.e_2
            val data = delegate.O()
            data.writeInt(0)
            delegate.R(data, 6)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    override fun onChange() {
        when (kind) {
            5 -> {
                val radioGroup = target as RadioButtonsBindingImpl
                val checkedId = radioGroup.radioGroup.checkedRadioButtonId
                val viewModel = radioGroup.model
                // If the binding has no model, the checked id is dropped.
                viewModel?.sortLiveData?.n(checkedId)
            }
            15 -> {
                val baseBinding = target as PaymentAddressBinding
                val textValue = TextViewBindingAdapter.getTextString(baseBinding.extraInput)
                val baseViewModel = baseBinding.viewModel
                baseViewModel?.postalText?.n(textValue)
            }
            16 -> {
                val baseBinding = target as PassengerFormBindingImpl
                val textValue = TextViewBindingAdapter.getTextString(baseBinding.firstNameEdit)
                val baseViewModel = baseBinding.viewModel
                baseViewModel?.firstNameText?.set(textValue)
            }
            else -> {
                val viewBinding = target as VpnPhoneHelperBinding
                val textValue = TextViewBindingAdapter.getTextString(viewBinding.phoneInput)
                val baseViewModel = viewBinding.viewModel
                baseViewModel?.phoneNumber?.n(textValue)
            }
        }
    }

    fun setActiveRemote(active: Boolean) {
        try {
            val delegate = target as r9.e_2
            val data = delegate.O()
            data.writeInt(if (active) 1 else 0)
            delegate.R(data, 1)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    override fun n(state: q4.A_2) {
        // State changes need no handling here.
    }

    fun createComponent(): app.analytics5.I_2 {
        val service = target as Service
        val host = v9.a0_2.b(service, null, null)
        val logger = host.i
        v9.a0_2.f(logger)
        return logger
    }

    /**
     * The three inset values go to start, top and end before updateInsets runs. The insets are
     * returned unchanged rather than consumed.
     */
    override fun onApplyWindowInsets(v: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val ime = windowInsets.systemWindowInsetBottom
        val visibleFilterListener = target as FilterListener
        visibleFilterListener.insetStart = ime
        visibleFilterListener.insetTop = windowInsets.systemWindowInsetLeft
        visibleFilterListener.insetEnd = windowInsets.systemWindowInsetRight
        visibleFilterListener.updateInsets()
        return windowInsets
    }

    override fun toString(): String {
        return when (kind) {
            // Only kind 1 prints its JSON. Other kinds print the default form even when target
            // holds a JSONObject.
            1 -> (target as JSONObject).toString()
            else -> super.toString()
        }
    }
}
