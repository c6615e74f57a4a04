/*
 * Bundles many unrelated callbacks into one object: kind picks the behaviour, and target holds the
 * object that behaviour works on. That object may be a fragment, a data binding, a tracked value,
 * a clock or a remote delegate. Each method casts target to the type it needs, so the instance
 * must be built with a kind and target that match the interface it is used through; a wrong
 * pairing throws ClassCastException at call time. Google Pay submits, actions and errors all end
 * in one of two view models, chosen by kind. The one-argument constructor fills target itself.
 */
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
import android.os.RemoteException
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject
import app.core2.DispatchHandler
import app.payment.action.ActionCallback
import com.adyen.checkout.components.core.ComponentCallback
import com.adyen.checkout.components.core.ComponentError
import com.adyen.checkout.googlepay.GooglePayComponentState
import com.lyft.kronos.KronosClock
import androidx.databinding.adapters.TextViewBindingAdapter

/**
 * target is a var so that the secondary constructor can replace it after delegating with null.
 */
class MultiCallback(val kind: Int, var target: Any?) : ValueLookup, TimeSource, androidx.databinding.InverseBindingListener,
    ComponentCallback<GooglePayComponentState>, ActionCallback {

    /**
     * Kind 12 leaves target null and kind 18 gets a new DispatchingHandler. Every other kind gets
     * a JSONObject preset with platform set to android, which toString exposes for kind 1.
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
                // With a fixed key and a string value, put has nothing to reject here; the empty
                // catch only keeps construction from failing.
                try {
                    json.put("platform", "android")
                } catch (e: JSONException) {
                }
            }
        }
    }

    override fun onSubmit(state: GooglePayComponentState) {
        val googlePayState = state
        val googlePayPanel = target as GooglePayPaymentFragment
        // Nothing happens unless the state's input is valid and a Google Pay method is present.
        if (googlePayState.isInputValid) {
            // The nullable cast turns a missing payment method into null, which skips the block; a
            // non-null method of another type would throw.
            val googlePayMethod = googlePayState.data.paymentMethod as GooglePayPaymentMethod?
            if (googlePayMethod != null) {
                val statusBinding = googlePayPanel.binding
                val statusState = statusBinding.statusState!!
                // Finds the Google Pay entry among the available methods and stores the
                // component's method on the UI model before the signature step starts.
                val selectedMethod = statusState.getPaymentMethod.findByPaymentType(PaymentMethod3.GOOGLE_PAY)
                statusState.adyenGooglePayPayUiModel.googlePayPaymentMethod = googlePayMethod
                val coroutineScope = statusState.viewModelScope
                // The signature flow runs in the view model's scope, so it is cancelled when that
                // view model is cleared.
                statusState.signatureUiModel.start(coroutineScope, selectedMethod)
            }
        }
    }

    override fun currentTime(): Long {
        // Wall-clock milliseconds since the epoch, which follow any change to the device clock.
        return System.currentTimeMillis()
    }

    override fun now(): Long {
        // Kronos answers from its cached NTP sync (dropped once the device clock has drifted 1000 ms
        // or more from it), syncing again in the background when the cache is old; without a
        // cache the wall clock answers.
        val syncedClock = target as KronosClock
        return syncedClock.getCurrentTime().posixTimeMs
    }

    override fun onError(componentError: ComponentError) {
        // Wraps the component's exception in a DispatchHandler so that errors take the same
        // kind-based route as attachListener.
        attachListener(DispatchHandler(componentError.exception))
    }

    override fun attachListener(handler: DispatchHandler) {
        when (kind) {
            6 -> {
                val fragment = target as ScreenFragment
                val binding = fragment.binding
                val model = binding.viewModel!!
                val errorMessage = model.stringFromResId.getStringResource(
                    StringResources.payment_unkown_error_message
                )
                // Kind 6 shows a generic payment error, disables back navigation and sets the
                // close action to go back. The user can then only leave through that action.
                model.showError(errorMessage)
                model.mutableBackEnabled.set(false)
                model.closeAction = TravellerBackAction.GO_BACK
                // This cast throws if the handler holds anything other than a CheckoutException.
                Logger.error(RuntimeException(handler.exception as CheckoutException))
                // Reports the failure against the current payment method with the handler's
                // message, then clears the stored payment hash.
                model.trackFailedPayment.track(
                    model.paymentMethod,
                    handler.errorMessage()
                )
                model.paymentHashLocalStore.clear()
            }
            else -> {
                val googlePanel = target as GooglePayPaymentFragment
                val statusBinding = googlePanel.binding
                val statusModel = statusBinding.statusState!!
                // Any kind other than 6 hands the error to the Google Pay status view model, so
                // target must be a GooglePayPaymentFragment.
                statusModel.onPaymentError(handler)
            }
        }
    }

    /**
     * Each Remote setter writes a single int with writeInt onto the object O() returns and passes
     * it to R with a fixed code, here 8. A RemoteException comes back unchecked as
     * RuntimeRemoteException.
     */
    fun setEnabledRemote(enabled: Boolean) {
        try {
            val delegate = target as r9.e_2
            val data = delegate.O()
            // true is sent as 1 and false as 0.
            data.writeInt(if (enabled) 1 else 0)
            delegate.R(data, 8)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    override fun lookup(request: ConsentStep): Map<String, Any> {
        when (kind) {
            2 -> {
                // Every kind serves only a SnowplowTracker request; any other ConsentStep throws
                // IllegalStateException naming the request.
                val etType = if (request is SnowplowTracker) {
                    SnowplowEvent("RTI Screen", "Track Your Trip").apply {
                        val event = target as TrackingEvent
                        // A null reason maps to the label shown. The when has no else branch, so
                        // it must name every TrackingUnavailableReason value.
                        val etTuple = event.params as TrackingUnavailableReason?
                        label = when (etTuple) {
                            null -> "shown"
                            TrackingUnavailableReason.MISSING_DELAY_INFO -> "missing_delay_info"
                            TrackingUnavailableReason.TRACKING_UNAVAILABLE_BEFORE_DEPARTURE -> "planned"
                            TrackingUnavailableReason.TRACKING_UNAVAILABLE_DURING_TRIP -> "no_vehicle_info"
                            TrackingUnavailableReason.TRIP_ENDED -> "trip_ended"
                        }
                    }
                } else {
                    throw IllegalStateException("Track Your Trip event is not supported for $request")
                }
                // Returns a one-entry map with the event under snowplow_event.
                return mapOf("snowplow_event" to etType)
            }
            7 -> {
                val type = if (request is SnowplowTracker) {
                    val filterAction = target as SearchDirection
                    SnowplowEvent("Search Interactions", "search.results.sorting_applied").apply {
                        // Locale.ROOT keeps the lowercasing independent of the device language.
                        // For example, a direction named EARLIEST would give
                        // order_by.earliest.asc.
                        label = "order_by.${filterAction.name.lowercase(Locale.ROOT)}.asc"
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
                        // The station type's value string becomes the event label.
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
                        // The retry count goes in as a decimal string, so 3 retries give the
                        // property 3 next to the fixed label failed.
                        property = fail.retryCount.toString()
                    }
                } else {
                    throw IllegalStateException("Manual ticket download failed event is not supported for $request")
                }
                return ColorBlend.mapWith("snowplow_event", res)
            }
        }
    }

    override fun onAdditionalDetails(actionComponentData: ActionComponentData) {
        // Additional details take the same path as a submitted action.
        submitAction(actionComponentData)
    }

    /**
     * Kind 6 sends the action to the screen fragment's view model, and every other kind sends it
     * to the Google Pay UI model. This is the same split as attachListener.
     */
    override fun submitAction(data: ActionComponentData) {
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
                statusModel.adyenGooglePayPayUiModel.handleAdyenAction(data)
            }
        }
    }

    /**
     * Same pattern as setEnabledRemote, with code 3.
     */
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
     * Unlike the flag setters, this sends a constant 0, with code 7.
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

    /**
     * Sends a constant 0 with code 6.
     */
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

    /**
     * Inverse binding listener: copies the view's current value back into the bound view model.
     * The ?. calls skip the write when no view model is bound.
     */
    override fun onChange() {
        when (kind) {
            5 -> {
                val radioGroup = target as RadioButtonsBindingImpl
                val checkedId = radioGroup.radioGroup.checkedRadioButtonId
                val viewModel = radioGroup.model
                // Stores the id of the checked radio button; an Android RadioGroup reports -1 when
                // none is checked.
                viewModel?.sortLiveData?.set(checkedId)
            }
            15 -> {
                val baseBinding = target as PaymentAddressBinding
                // Kinds 15 and 9 share the binding type but write different fields: extraInput
                // goes to additionalInfo and cityInput goes to city.
                val textValue = TextViewBindingAdapter.getTextString(baseBinding.extraInput)
                val baseViewModel = baseBinding.viewModel
                baseViewModel?.additionalInfo?.set(textValue)
            }
            9 -> {
                val baseBinding = target as PaymentAddressBinding
                baseBinding.viewModel?.city?.set(TextViewBindingAdapter.getTextString(baseBinding.cityInput))
            }
            16 -> {
                val baseBinding = target as PassengerFormBindingImpl
                val textValue = TextViewBindingAdapter.getTextString(baseBinding.firstNameEdit)
                val baseViewModel = baseBinding.viewModel
                baseViewModel?.firstNameText?.set(textValue)
            }
            else -> {
                // Every kind not listed above is treated as the phone helper binding, so target
                // must match that type.
                val viewBinding = target as VpnPhoneHelperBinding
                val textValue = TextViewBindingAdapter.getTextString(viewBinding.phoneInput)
                val baseViewModel = viewBinding.viewModel
                baseViewModel?.phoneNumber?.set(textValue)
            }
        }
    }

    /**
     * Same pattern as setEnabledRemote, with code 1.
     */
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

    /**
     * The Google Pay callback requires this method, but only submits and errors are acted on.
     */
    override fun onStateChanged(state: GooglePayComponentState) {
        // State changes need no handling here.
    }

    override fun toString(): String {
        return when (kind) {
            // For kind 1 built with the one-argument constructor this yields
            // {"platform":"android"}; every other kind uses the default Object text.
            1 -> (target as JSONObject).toString()
            else -> super.toString()
        }
    }
}
