/*
 * Runs a Google Pay payment screen that shows one status view while three step models run in turn:
 * signature, payment submission, then order polling. onCreateView gets the view model and wires
 * its LiveData sources and coroutine collectors so that each step starts the next. A non-null
 * signature submits the payment, a non-null actionResult starts polling, and a poll success
 * finishes the activity. It then builds a Google Pay PaymentDataRequest from the component's
 * parameters and opens the wallet. The wallet's answer and any later intent are passed to the same
 * Google Pay component. Restored instance state is not handled: onCreate finishes the activity and
 * onCreateView returns null.
 */
package app.googlepay2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.checkout5.CheckoutUtils
import com.adyen.checkout.core.AdyenLogger as CheckoutLogHolder
import com.adyen.checkout.core.AdyenLogLevel as LogLevel
import com.adyen.checkout.core.exception.CheckoutException
import com.adyen.checkout.googlepay.internal.data.model.PaymentDataRequestModel
import com.adyen.checkout.googlepay.internal.data.model.TransactionInfoModel
import com.adyen.checkout.googlepay.GooglePayComponent
import com.adyen.checkout.googlepay.internal.ui.model.GooglePayComponentParams as PaymentDataConfig
import app.consent.flow2.ConsentRunner
import com.adyen.checkout.components.core.internal.util.CheckoutCurrency
import app.payment8.StatusBinding
import de.braberio.network.entity.payment.AdyenBrowserInfo
import de.braberio.network.entity.payment.RemotePaymentDetails
import de.braberio.network.entity.payment.googlepay.AdyenGooglePayRequestParams
import app.googlepay.GooglePayComponentDelegate
import dagger.Lazy as LoggerHolder
import app.state.JsonUtils2 as Extensions
import com.adyen.checkout.googlepay.internal.util.GooglePayUtils as AmountFormatter
import app.injection3.InjectedFragment
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Currency
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.logging.Logger
import googlepay.GooglePayNavigator
import app.payment.res.IntentHandler
import app.payment5.PaymentMethod3
import app.resource.ids.DrawableResourceIds
import app.resource.ids.StringResources
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.gms.wallet.Wallet

class GooglePayPaymentFragment : InjectedFragment(), IntentHandler {

    /**
     * Assigned only in onCreateView when there is no saved state, so onResume relies on that path
     * having run.
     */
    lateinit var binding: StatusBinding

    @Inject
    lateinit var paymentHelper: ConsentRunner

    @Inject
    lateinit var navigator: GooglePayNavigator

    @Inject
    lateinit var resourceProvider: CheckoutUtils

    /**
     * Taken through dagger's Lazy, so the component is created on the first get() and the same
     * instance is returned on later calls.
     */
    @Inject
    lateinit var googlePayComponent: LoggerHolder<GooglePayComponent>

    /**
     * Set when the pay model's redirect event reaches pollOrderLiveData. Cleared by handleIntent,
     * or 2 seconds after onResume.
     */
    var pendingResume = false

    override fun handleIntent(intent: Intent) {
        // The flag is cleared before the intent is forwarded, so the delayed reset in onResume has
        // nothing left to do.
        pendingResume = false
        googlePayComponent.get().handleIntent(intent)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Back finishes the whole activity rather than popping this fragment. The callback is tied
        // to this fragment's lifecycle, so it goes away when the fragment does.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                navigator.activity.finish()
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Any saved state ends the screen here, and onCreateView returns null for the same case.
        if (savedInstanceState != null) {
            Logger.logException(RuntimeException("Fragment state restoration is not supported."))
            navigator.activity.finish()
        }
    }

    /**
     * Returns the inflated status view after starting the wallet flow, or null when state is being
     * restored.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = if (savedInstanceState == null) {
        binding = StatusBinding.inflate(inflater, container, false)
        // Without a lifecycle owner, LiveData bound in the layout would not update the views.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.holder.toolbar.apply {
            setTitle(StringResources.action_bar_title_payment)
            setNavigationIcon(DrawableResourceIds.ic_back_white)
            // The toolbar's back arrow goes through the dispatcher, so it reaches the callback
            // above and finishes the activity.
            setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        }

        // The view model comes from the fragment's own store, so a recreated view gets the same
        // instance, with its current step and step models.
        binding.statusState = ViewModelProvider(viewModelStore, viewModelFactory, defaultViewModelCreationExtras)[GooglePayPaymentViewModel::class]
            .apply {
                // signatureLiveData is fed by the poll model's successData (see below), so a
                // successful poll closes the screen.
                Extensions.observe(this@GooglePayPaymentFragment, signatureLiveData) {
                    navigator.activity.finish()
                }
                // pollOrderLiveData repeats the pay model's redirect event, which marks a pending
                // resume.
                Extensions.observe(this@GooglePayPaymentFragment, pollOrderLiveData) {
                    pendingResume = true
                }

                // MediatorLiveData.addSource throws if the same source is added again with a
                // different observer. Removing it first lets this code run again when the view is
                // recreated.
                signatureLiveData.removeSource(pollOrderUiModel.successData)
                signatureLiveData.addSource(pollOrderUiModel.successData) { signatureLiveData.value = it }

                // The signature step hands off to payment submission here.
                viewModelScope.launch {
                    signatureUiModel.signatureFlow.collect { signature ->
                        if (signature != null) {
                            // After this change, ConditionGroup reads the pay model's loading and
                            // error flags instead of the signature model's.
                            currentStep = PaymentSubmitStep.PROCESS_PAYMENT
                            val payUiModel = adyenGooglePayPayUiModel
                            payUiModel.paymentSignature = signature.paymentSignature
                            // The pay model's error text is set to the payment-check message while
                            // loading, so the status view shows it during submission.
                            payUiModel.isLoading.set(true)
                            payUiModel.errorMessage.set(payUiModel.getStringFromResId.getStringResource(StringResources.payment_check))
                            // The request runs in the pay model's scope, which is set to
                            // viewModelScope further down, on its IO dispatcher.
                            payUiModel.coroutineScope.launch(payUiModel.ioDispatcher) {
                                // When reservation info is not available, no request is sent and
                                // the empty-cart message is shown with loading off.
                                if (payUiModel.reservationInfo.isAvailable()) {
                                    val reservationInfo = payUiModel.reservationInfo
                                    val startPayment = payUiModel.startGooglePayPayment
                                    // The signature and the cart total must be present here,
                                    // because `!!` throws inside the coroutine when either is null.
                                    val paymentSignature = payUiModel.paymentSignature!!
                                    val paymentMethod = payUiModel.paymentMethod
                                    val paymentDetails = RemotePaymentDetails(
                                        method = paymentMethod.method,
                                        adyenPaymentMethodDetails = payUiModel.googlePayPaymentMethod
                                    )
                                    val browserInfo = AdyenBrowserInfo(payUiModel.acceptHeader, payUiModel.userAgent)
                                    // The currency here is the user's store currency, not the
                                    // config.amount currency used for the wallet request below.
                                    val params = AdyenGooglePayRequestParams(
                                        email = reservationInfo.getToken(),
                                        reservationId = reservationInfo.getCode(),
                                        browserInfo = browserInfo,
                                        totalInCents = reservationInfo.getNumericId()!!,
                                        currency = startPayment.getUserCurrency.store.toCurrency().code,
                                        returnUrl = "examplecheckout://payments.example/googlepay",
                                        signature = paymentSignature,
                                        payment = paymentDetails,
                                        garsatiaDeviceId = startPayment.getGarsatiaDeviceId.fetchDeviceId(),
                                    )
                                    // The result is handed to the pay model. Its actionResult is
                                    // what drives the polling step.
                                    payUiModel.handlePaymentResult(startPayment(params))
                                } else {
                                    // Loading is turned off so the status view shows this message
                                    // as the final state.
                                    val message = payUiModel.getStringFromResId.getStringResource(StringResources.cart_tickets_empty_text)
                                    payUiModel.isLoading.set(false)
                                    payUiModel.errorMessage.set(message)
                                }
                            }
                        }
                    }
                }

                // The pay model's actionResult moves the screen to polling: a non-null result
                // switches the step and starts polling with its payment hash.
                viewModelScope.launch {
                    adyenGooglePayPayUiModel.actionResult.collect { authorization ->
                        if (authorization != null) {
                            currentStep = PaymentSubmitStep.POLL_ORDER
                            pollOrderUiModel.paymentHash = authorization.paymentHash
                            pollOrderUiModel.startPolling()
                        }
                    }
                }

                // The same remove-then-add as above keeps re-wiring from throwing when the view is
                // recreated.
                pollOrderLiveData.removeSource(adyenGooglePayPayUiModel.redirectEvent)
                pollOrderLiveData.addSource(adyenGooglePayPayUiModel.redirectEvent) { pollOrderLiveData.value = it }

                val paymentMethod = getPaymentMethod.findByPaymentType(PaymentMethod3.GOOGLE_PAY)
                val scope = viewModelScope
                // The guard sets the pay model's scope and payment method only once per view
                // model. The poll model is initialized again on every pass.
                if (!adyenGooglePayPayUiModel.isInitialized) {
                    adyenGooglePayPayUiModel.isInitialized = true
                    adyenGooglePayPayUiModel.coroutineScope = scope
                    adyenGooglePayPayUiModel.paymentMethod = paymentMethod
                }
                pollOrderUiModel.initialize(viewModelScope, paymentMethod)
            }

        // Builds the Google Pay payment data request and starts the auto-resolve flow for it
        val component = googlePayComponent.get()
        // Both casts below throw ClassCastException if the component's delegate or its state is a
        // different type.
        val activity = requireActivity()
        val delegate = component.delegate as GooglePayComponentDelegate
        val debugLevel = LogLevel.DEBUG
        // The log tag is built from the class name. For example,
        // app.googlepay.GooglePayComponentDelegate gives the text before any '$', then the last
        // segment, which yields "CO.GooglePayComponentDelegate". A trailing "Kt" would be dropped.
        if (CheckoutLogHolder.logger.shouldLog(debugLevel)) {
            val className = GooglePayComponentDelegate::class.java.name
            val outerClassName = className.substringBefore('$')
            val simpleClassName = outerClassName.substringAfterLast('.')
            val tag = "CO." + if (simpleClassName.isNotEmpty()) simpleClassName.removeSuffix("Kt") else className
            CheckoutLogHolder.logger.log(debugLevel, tag, "startGooglePayScreen", null)
        }
        // Wallet options and the payments client are built for the host activity from the
        // component's parameters.
        val walletOptions = AmountFormatter.createWalletOptions(delegate.getComponentState() as PaymentDataConfig)
        val client = Wallet.getPaymentsClient(activity, walletOptions)
        val config = delegate.getComponentState() as PaymentDataConfig
        // The transaction info always carries the currency, the country and the price status. The
        // total price is added only in the branch below.
        val transactionInfo = TransactionInfoModel(
            currencyCode = config.amount.currency,
            countryCode = config.countryCode,
            totalPriceStatus = config.totalPriceStatus
        )
        // When the status is "NOT_CURRENTLY_KNOWN", totalPrice is left unset.
        if (config.totalPriceStatus != "NOT_CURRENTLY_KNOWN") {
            val amount = config.amount
            val value = amount.value
            // Characters outside A–Z are removed before uppercasing, so "EUR " becomes "EUR". The
            // `!!` throws when the currency is null.
            val currencyCode = amount.currency!!.replace(Regex("[^A-Z]"), "").uppercase(Locale.ROOT)
            var fractionDigits: Int
            try {
                // The fraction digits come from Adyen's currency table first, then from
                // java.util.Currency, then fall back to 0.
                fractionDigits = CheckoutCurrency.find(currencyCode).fractionDigits
            } catch (e: CheckoutException) {
                val errorLevel = LogLevel.ERROR
                if (CheckoutLogHolder.logger.shouldLog(errorLevel)) {
                    val className = Extensions::class.java.name
                    val outerClassName = className.substringBefore('$')
                    val simpleClassName = outerClassName.substringAfterLast('.')
                    val tag = "CO." + if (simpleClassName.isNotEmpty()) simpleClassName.removeSuffix("Kt") else className
                    CheckoutLogHolder.logger.log(
                        errorLevel,
                        tag,
                        currencyCode + " is an unsupported currency. Falling back to information from java.util.Currency.",
                        e
                    )
                }
                try {
                    fractionDigits = Currency.getInstance(currencyCode).defaultFractionDigits
                    // java.util.Currency reports -1 for currencies without minor units, and that
                    // value is clamped to 0.
                    if (fractionDigits < 0) {
                        fractionDigits = 0
                    }
                } catch (e: IllegalArgumentException) {
                    val errorLevel = LogLevel.ERROR
                    if (CheckoutLogHolder.logger.shouldLog(errorLevel)) {
                        val className = Extensions::class.java.name
                        val outerClassName = className.substringBefore('$')
                        val simpleClassName = outerClassName.substringAfterLast('.')
                        val tag = "CO." + if (simpleClassName.isNotEmpty()) simpleClassName.removeSuffix("Kt") else className
                        CheckoutLogHolder.logger.log(errorLevel, tag, "Could not determine fraction digits for " + currencyCode, e)
                    }
                    fractionDigits = 0
                }
            }
            // The minor-unit value is shifted by the fraction digits and rounded to two places.
            // With 1999 and 2 digits the total is 19.99; with 1999 and 0 digits it is 1999.00;
            // with 12345 and 3 digits it is 12.345, rounded half-up to 12.35.
            val totalPrice = BigDecimal.valueOf(value, fractionDigits).setScale(2, RoundingMode.HALF_UP)
            transactionInfo.totalPrice = AmountFormatter.decimalFormat.format(totalPrice)
        }
        val allowedPaymentMethods = AmountFormatter.createAllowedPaymentMethods(config)
        val requestModel = PaymentDataRequestModel(
            2,
            0,
            config.merchantInfo,
            allowedPaymentMethods,
            transactionInfo,
            config.emailRequired,
            config.shippingAddressRequired,
            config.shippingAddressParameters
        )
        // The request model is turned into JSON, which PaymentDataRequest.fromJson then parses
        // into the wallet's request type.
        val paymentRequestSerialized = PaymentDataRequestModel.SERIALIZER.serialize(requestModel).toString()
        val request = PaymentDataRequest.fromJson(paymentRequestSerialized)
        // The wallet's answer comes back to the activity as the result of request code 1, which
        // hands it to handleActivityResult.
        AutoResolveHelper.resolveTask(client.loadPaymentData(request), activity, 1)
        // The view is returned only after the wallet task is started.
        binding.root
    } else {
        null
    }

    /** Hands the wallet's result, which the activity received, to the Google Pay component. */
    fun handleActivityResult(resultCode: Int, data: Intent?) {
        googlePayComponent.get().handleActivityResult(resultCode, data)
    }

    override fun onResume() {
        super.onResume()
        // After a redirect, the flag stays set for 2 seconds after resuming, unless handleIntent
        // clears it sooner.
        if (pendingResume) {
            view?.postDelayed({ pendingResume = false }, 2000L)
        }
        // Posting defers the pending binding updates until the view's next message-queue pass.
        requireView().post { binding.executePendingBindings() }
    }
}
