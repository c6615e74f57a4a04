/*
 * Finds out whether Google Pay can be used for one payment method and reports the answer through a
 * callback. checkReadiness clears isReady and reports false at once if Google Play services are
 * unusable. Otherwise it sends an is-ready-to-pay request, built from the configuration and
 * payment method, to the Wallet payments client. Each task outcome goes to GooglePayResultHandler,
 * which sets isReady before calling the callback.
 */
package googlepay

import android.app.Application
import functions.ZeroArgFunction
import com.adyen.checkout.components.core.PaymentMethod
import com.adyen.checkout.googlepay.GooglePayConfiguration as ReadinessConfig
import com.adyen.checkout.googlepay.internal.data.model.IsReadyToPayRequestModel
import com.adyen.checkout.googlepay.internal.ui.model.GooglePayComponentParams
import com.adyen.checkout.googlepay.internal.util.GooglePayUtils
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.tasks.TaskExecutors
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.Wallet

class GooglePayReadinessChecker(
    val context: Application,
    val paymentMethod: PaymentMethod,
    val readinessConfig: ReadinessConfig,
) {

    /**
     * Holds false until a result arrives, and is reset to false at the start of every check.
     */
    var isReady: Boolean = false

    // Checks Google Play services first, then asks the payments API whether Google Pay can be used.
    fun checkReadiness(onResult: ZeroArgFunction) {
        isReady = false;
        val resultHandler = GooglePayResultHandler(this, onResult);
        val config = readinessConfig
        val error = GoogleApiAvailability.getInstance()
            .isGooglePlayServicesAvailable(context, GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE);
        // A nonzero code skips the Wallet request, and false is reported synchronously, before
        // checkReadiness returns.
        if (error != 0) {
            resultHandler.notifyReadiness(false, paymentMethod)
            return
        }
        val googlePayParams = GooglePayComponentParams.from(config, paymentMethod)
        val options = GooglePayUtils.createWalletOptions(googlePayParams)
        val client = Wallet.getPaymentsClient(context, options)
        val allowedPaymentMethods = GooglePayUtils.createAllowedPaymentMethods(googlePayParams)
        // A null setting counts as not requiring an existing payment method.
        val existingPaymentMethodRequired = config.isExistingPaymentMethodRequired ?: false
        val isReadyToPay = IsReadyToPayRequestModel(2, 0, allowedPaymentMethods, existingPaymentMethodRequired)
        val body = IsReadyToPayRequestModel.SERIALIZER.serialize(isReadyToPay).toString()
        // The success value may be null, so the success listener compares it with true and treats
        // null as not ready.
        val task = client.isReadyToPay(IsReadyToPayRequest.fromJson(body))
        // The listeners hold the handler itself, so a pending task keeps it, and the onResult it
        // wraps, alive until readiness is reported.
        task.addOnSuccessListener { ready -> resultHandler.notifyReadiness(ready == true, paymentMethod) }
        task.addOnFailureListener(TaskExecutors.MAIN_THREAD) { resultHandler.notifyReadiness(false, paymentMethod) }
        // Cancellation is reported the same way as failure.
        task.addOnCanceledListener { resultHandler.notifyReadiness(false, paymentMethod) }
    }
}
