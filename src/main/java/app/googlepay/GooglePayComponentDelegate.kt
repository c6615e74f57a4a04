/*
 * Turns a Google Pay wallet result into component state and passes states that carry a token on to
 * a channel for submission. The first constructor stores its dependencies, seeds a state flow with
 * an empty state, and opens two buffered channels that it exposes as flows.
 * buildPaymentComponentData reads the token, card network and 3DS2 SDK version into a
 * GooglePayPaymentMethod, then wraps it with the order and amount. initializeAnalytics must run
 * before any state is forwarded: it starts analytics, tracks one event and begins collecting the
 * state flow in the caller's scope. dispose undoes the observer and analytics wiring.
 */
package app.googlepay

import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.SearchView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.adyen.checkout.components.core.internal.analytics.AnalyticsEvent as ActionData
import com.google.android.gms.wallet.PaymentData as Attribute
import com.adyen.checkout.components.core.internal.ui.model.ComponentParams
import app.core.misc.MultiTypeHolder
import com.adyen.checkout.googlepay.internal.ui.model.GooglePayComponentParams as DataProvider
import com.adyen.checkout.googlepay.GooglePayComponentState as InterconnectionTransfer
import com.adyen.checkout.core.AdyenLogLevel as LogLevel2
import com.adyen.checkout.core.AdyenLogger as LoggerHolder
import com.adyen.checkout.components.core.internal.PaymentObserverRepository as DispatcherHolder
import com.adyen.checkout.components.core.OrderRequest
import com.adyen.checkout.components.core.PaymentComponentData
import com.adyen.checkout.components.core.PaymentMethod
import com.adyen.checkout.components.core.internal.analytics.AnalyticsManager
import com.adyen.checkout.components.core.internal.ui.PaymentComponentDelegate as App
import com.adyen.checkout.components.core.paymentmethod.GooglePayPaymentMethod
import com.adyen.checkout.core.exception.CheckoutException
import com.adyen.checkout.ui.core.internal.ui.view.AddressFormInput
import com.adyen.threeds2.ThreeDS2Service
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import org.json.JSONException
import org.json.JSONObject

// The third constructor's values (a consent layer's privacy-details section) only land in the Any? fields.
private typealias RefreshCheckoutRoutine = Any
private typealias PrivacyDetails = Any

/**
 * Every field is typed Any?, and the methods below cast each field back to the parameter type the
 * first constructor stores in it.
 */
class GooglePayComponentDelegate : App {
    val configuration: Any?
    val paymentMethod: Any?
    val orderRequest: Any?
    val dataProvider: Any?
    val analyticsManager: Any?
    val paymentDetailsFlow: Any?
    val paymentDetails: Any?
    val detailsStore: Any?
    val validationStore: Any?
    val detailsHolder: Any?
    val validationHolder: Any?

    constructor(
        delegate: DispatcherHolder,
        paymentMethod: PaymentMethod,
        orderRequest: OrderRequest?,
        dataProvider: DataProvider,
        analyticsManager: AnalyticsManager,
    ) {
        // dispose casts this back to the observer repository.
        this.configuration = delegate
        this.paymentMethod = paymentMethod
        this.orderRequest = orderRequest
        this.dataProvider = dataProvider
        this.analyticsManager = analyticsManager
        // buildPaymentComponentData reads paymentMethod, analyticsManager, orderRequest and
        // dataProvider, so the four assignments above must run before this call. A null result
        // gives the starting state: no payment method, isInputValid false and no wallet data.
        val paymentComponentDataFlow = MutableStateFlow(buildPaymentComponentData(null))
        // Both fields refer to the same MutableStateFlow; initializeAnalytics collects it through
        // paymentDetails.
        this.paymentDetailsFlow = paymentComponentDataFlow
        this.paymentDetails = paymentComponentDataFlow
        // initializeAnalytics sends valid states into this channel, and detailsHolder is its
        // receiving flow. With receiveAsFlow, each state goes to one collector only, so several
        // collectors split the states between them.
        val provider = Channel<InterconnectionTransfer>(Channel.BUFFERED)
        this.detailsStore = provider
        this.detailsHolder = provider.receiveAsFlow()
        // Errors sent into this channel come out through validationHolder in the same
        // single-consumer way.
        val provider2 = Channel<CheckoutException>(Channel.BUFFERED)
        this.validationStore = provider2
        this.validationHolder = provider2.receiveAsFlow()
    }

    /**
     * Stores each view in the field of the same position as is; no flows or channels are created
     * here.
     */
    constructor(
        delegate: AddressFormInput,
        paymentMethod: Button,
        orderRequest: MaterialButton,
        dataProvider: View,
        analyticsManager: ProgressBar,
        paymentDetailsFlow: RecyclerView,
        paymentDetails: SearchView,
        detailsStore: TextView,
        validationStore: TextView,
        detailsHolder: TextView,
        validationHolder: TextView,
    ) {
        this.configuration = delegate
        this.paymentMethod = paymentMethod
        this.orderRequest = orderRequest
        this.dataProvider = dataProvider
        this.analyticsManager = analyticsManager
        this.paymentDetailsFlow = paymentDetailsFlow
        this.paymentDetails = paymentDetails
        this.detailsStore = detailsStore
        this.validationStore = validationStore
        this.detailsHolder = detailsHolder
        this.validationHolder = validationHolder
    }

    /**
     * Values are stored by position, so privacyDetails ends up in paymentMethod and the four title
     * strings in dataProvider, analyticsManager, detailsStore and validationStore.
     */
    constructor(
        delegate: RefreshCheckoutRoutine,
        privacyDetails: PrivacyDetails?,
        orderRequest: RefreshCheckoutRoutine,
        dataRecipientsTitle: String,
        descriptionTitle: String,
        paymentDetailsFlow: RefreshCheckoutRoutine,
        paymentDetails: RefreshCheckoutRoutine,
        processingCompanyTitle: String,
        retentionPeriodTitle: String,
        detailsHolder: RefreshCheckoutRoutine,
        validationHolder: MultiTypeHolder,
    ) {
        this.configuration = delegate
        this.paymentMethod = privacyDetails
        this.orderRequest = orderRequest
        this.dataProvider = dataRecipientsTitle
        this.analyticsManager = descriptionTitle
        this.paymentDetailsFlow = paymentDetailsFlow
        this.paymentDetails = paymentDetails
        this.detailsStore = processingCompanyTitle
        this.validationStore = retentionPeriodTitle
        this.detailsHolder = detailsHolder
        this.validationHolder = validationHolder
    }

    /**
     * Returns a state whose validity depends only on whether the wallet result holds a non-empty
     * token; a null result gives an empty state and throws nothing.
     */
    fun buildPaymentComponentData(
        googlePaymentResult: Attribute?
    ): InterconnectionTransfer {
        var hasToken = false
        if (googlePaymentResult != null) {
            val token: String
            try {
                // The path paymentMethodData.tokenizationData.token must exist; if any key is
                // missing, the JSONException is rethrown as a CheckoutException with code 0.
                token = JSONObject(googlePaymentResult.toJson()).getJSONObject("paymentMethodData")
                    .getJSONObject("tokenizationData").getString("token")
            } catch (e2: JSONException) {
                throw CheckoutException("Failed to find Google Pay token.", e2, 0)
            }
            // For example, a token of "" builds the payment method below with an empty token, but
            // the state stays invalid.
            if (token.length > 0) {
                hasToken = true
            }
        }

        // These run even for a null result, so the analytics manager is asked for the attempt id
        // on every call.
        val paymentMethodTypes = (paymentMethod as PaymentMethod).type
        val sessionId = (analyticsManager as AnalyticsManager).getCheckoutAttemptId()
        var googlePayPaymentMethod: GooglePayPaymentMethod? = null

        if (googlePaymentResult != null) {
            val method = GooglePayPaymentMethod(paymentMethodTypes, sessionId)
            try {
                val paymentMethodData =
                    JSONObject(googlePaymentResult.toJson()).getJSONObject("paymentMethodData")
                method.googlePayToken =
                    paymentMethodData.getJSONObject("tokenizationData").getString("token")
                // "info" is optional, so the card network is set only when that object exists and
                // has the key.
                val optJSONObject = paymentMethodData.optJSONObject(
                    "info"
                )
                if (optJSONObject != null && optJSONObject.has("cardNetwork")) {
                    method.googlePayCardNetwork = optJSONObject.getString("cardNetwork")
                }
            } catch (e3: JSONException) {
                // Unlike the first parse, a failure here is only logged, and the partly filled
                // method is still returned.
                val level = LogLevel2.ERROR
                if (LoggerHolder.logger.shouldLog(level)) {
                    // Tag is "CO." plus the simple class name without a "Kt" suffix.
                    val name = GooglePayPaymentMethod::class.java.name
                    // For example, "a.b.Outer$Inner" becomes "a.b.Outer", then "Outer".
                    val outerName = name.substringBefore('$')
                    val simpleName = outerName.substringAfterLast('.')
                    val tag = "CO." + if (simpleName.length != 0) simpleName.removeSuffix("Kt") else name
                    LoggerHolder.logger.log(level, tag, "Failed to find Google Pay token.", e3)
                }
            }
            // The 3DS2 SDK may be absent at runtime; either catch then logs a warning and the
            // version stays null.
            var threeDS2SdkVersion: String? = null
            try {
                threeDS2SdkVersion = ThreeDS2Service.INSTANCE.getSDKVersion()
            } catch (e5: ClassNotFoundException) {
                if (LoggerHolder.logger.shouldLog(LogLevel2.WARN)) {
                    LoggerHolder.logger.log(LogLevel2.WARN, "CO.runCompileOnly", "Class not found. Are you missing a dependency?", e5)
                }
            } catch (e6: NoClassDefFoundError) {
                if (LoggerHolder.logger.shouldLog(LogLevel2.WARN)) {
                    LoggerHolder.logger.log(LogLevel2.WARN, "CO.runCompileOnly", "Class not found. Are you missing a dependency?", e6)
                }
            }
            method.threeDS2SdkVersion =
                threeDS2SdkVersion
            googlePayPaymentMethod = method
        }
        // The state holds the request data, the validity flag and the raw wallet result, in that
        // order.
        return InterconnectionTransfer(
            PaymentComponentData(
                googlePayPaymentMethod,
                orderRequest as OrderRequest?,
                (dataProvider as DataProvider).amount
            ),
            hasToken,
            googlePaymentResult
        )
    }

    /**
     * Any code that waits for forwarded states depends on this call, since nothing is sent to
     * detailsStore before it runs.
     */
    override fun initializeAnalytics(coroutineScope: CoroutineScope) {
        val level = LogLevel2.VERBOSE
        if (LoggerHolder.logger.shouldLog(level)) {
            val name = GooglePayComponentDelegate::class.java.name
            val outerName = name.substringBefore('$')
            val simpleName = outerName.substringAfterLast('.')
            val tag = "CO." + if (simpleName.length != 0) simpleName.removeSuffix("Kt") else name
            LoggerHolder.logger.log(level, tag, "initializeAnalytics", null)
        }
        (analyticsManager as AnalyticsManager).initialize(
            this,
            coroutineScope
        )
        val paymentMethodType = (paymentMethod as PaymentMethod).type
        // A null payment method type is tracked as an empty string.
        val trackAction = ActionData.create(paymentMethodType ?: "")
        (analyticsManager as AnalyticsManager).track(trackAction)
        // Each state that holds the wallet's token is handed on to be submitted.
        @Suppress("UNCHECKED_CAST")
        (paymentDetails as Flow<InterconnectionTransfer>).onEach { state ->
            if (state.isInputValid) (detailsStore as Channel<InterconnectionTransfer>).send(state)
        }.launchIn(coroutineScope)
    }

    /**
     * Removes the observers of the component's state and detaches this delegate from analytics.
     * The configuration must be the component's observer repository.
     */
    override fun dispose() {
        (configuration as DispatcherHolder).removeObservers()
        (analyticsManager as AnalyticsManager).detach(this)
    }

    /**
     * Returns the component params that the first constructor stored in dataProvider.
     */
    override fun getComponentState(): ComponentParams {
        return dataProvider as DataProvider
    }
}
