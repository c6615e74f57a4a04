package googlepay

import adapters.SuccessListenerAdapter
import android.app.Application
import api.ApiSettings
import app.links.ShortLinkResolver
import app.notification.WelvoLiaNotification
import availability.AvailabilityCallback
import functions.ZeroArgFunction
import calls.ApiCallRunner
import com.adyen.checkout.components.core.PaymentMethod
import com.adyen.checkout.core.internal.util.LocaleProvider
import com.adyen.checkout.googlepay.internal.data.model.IsReadyToPayRequestModel
import com.google.android.gms.common.GoogleApiAvailability
import app.dispatch5.TaggedDelegate
import app.dispatch2.CallbackDispatcher
import googlepayparams.GooglePayParamsMapper
import googlepayutil.GooglePayUtils
import java.lang.ref.WeakReference
import listeners.ReadyResultCallback
import paymentconfig.GooglePayComponentHolder
import paymentconfig.ReadinessConfig
import payments.PaymentsApi
import payments.PaymentsApiClient
import payments.ReadyToPayRequest
import tasks.MainExecutors

class GooglePayReadinessChecker(
    val context: Application,
    val paymentMethod: PaymentMethod,
    val readinessConfig: ReadinessConfig,
) {

    var isReady: Boolean = false

    // Checks Google Play services first, then asks the payments API whether Google Pay can be used.
    fun checkReadiness(onResult: ZeroArgFunction) {
        // Reset first so a true left over from an earlier check is not read while this one is
        // pending or after it fails.
        isReady = false;
        val provider = GooglePayComponentHolder.provider
        val resultHandler = GooglePayResultHandler(this, onResult);
        val config = readinessConfig
        val dispatcher = CallbackDispatcher(17, config);
        val clientKey = config.clientKey
        val locale = config.locale
        val environment = config.environment
        val amount = config.amount
        val analyticsParams = config.analyticsParams
        val componentParams = TaggedDelegate(environment, clientKey, locale, amount, analyticsParams, dispatcher)
        val error = GoogleApiAvailability.getInstance()
            .isGooglePlayServicesAvailable(context, com.google.android.gms.common.a_2.a);
        // Any nonzero status means Play services cannot be used. Readiness is then reported false
        // at once, and no payments request is made.
        if (error != 0) {
            resultHandler.notifyReadiness(false, paymentMethod)
            return
        }
        // The listeners get only a weak reference, so a pending task does not by itself keep the
        // handler, or the onResult it wraps, alive.
        val handlerRef = WeakReference<GooglePayResultHandler?>(resultHandler)
        val resolver = ShortLinkResolver(2)
        val mapper = GooglePayParamsMapper(resolver)
        val googlePayParams = mapper.map(componentParams, LocaleProvider.a(context), paymentMethod)
        val options = GooglePayUtils.createPaymentsOptions(googlePayParams)
        val settings = ApiSettings.DEFAULT
        val api = PaymentsApi.API
        val client = PaymentsApiClient(context, null, api, options, settings)
        val allowedPaymentMethods = GooglePayUtils.getAllowedPaymentMethods(googlePayParams)
        val existingPaymentMethodRequired = googlePayParams.isExistingPaymentMethodRequired
        val isReadyToPay = IsReadyToPayRequestModel(2, 0, allowedPaymentMethods, existingPaymentMethodRequired)
        // The request carries the serialized model as a JSON string.
        val body = IsReadyToPayRequestModel.SERIALIZER.serialize(isReadyToPay).toString()
        val request = ReadyToPayRequest()
        request.json = body
        val call = WelvoLiaNotification.builder()
        call.methodKey = 23705;
        call.runner = ApiCallRunner(1, request);
        val task = client.execute(0, call.build());
        val successCallback = ReadyResultCallback(11, handlerRef, paymentMethod)
        val successListener = SuccessListenerAdapter(20, successCallback);
        task.addSuccessListener(successListener)
        val failureListener = AvailabilityCallback(provider, handlerRef, paymentMethod)
        // The failure listener is given the main-thread executor explicitly.
        task.addFailureListener(MainExecutors.MAIN_THREAD, failureListener)
        val cancelListener = AvailabilityCallback(provider, handlerRef, paymentMethod)
        // Cancellation uses the same kind of callback as failure, built as a separate instance.
        task.addCancelListener(cancelListener);
    }

}
