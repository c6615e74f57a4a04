/*
 * Runs one web-component payment. Its extension functions start the payment and send Adyen action
 * details to the backend, and handleResult turns each backend response into observable state. On
 * success, handleResult stores the payment hash and hands it to paymentHashLocalStore, then either
 * posts a redirect action or emits an AuthorizationSuccess. On error, it sets the loading, message
 * and retry flags and reports the failure. paymentMethod, returnUrl and coroutineScope must be
 * assigned before the flow starts, and an action can only be taken after a successful response has
 * set paymentHash.
 */
package app.payment.adyen2

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import app.core2.DispatchHandler
import app.event.ConsumableEvent
import app.logging.Logger
import app.payment2.PaymentCallbacks
import app.payment3.PaymentErrorReporter
import app.payment5.PaymentMethod2
import app.resource.ids.StringResources
import app.tracking2.TrackingInfoProvider
import com.adyen.checkout.components.core.ActionComponentData
import com.adyen.checkout.components.core.paymentmethod.PaymentMethodDetails
import com.adyen.checkout.core.exception.CheckoutException
import de.braberio.network.entity.payment.webcomponent.AdyenWebComponentResponse.ResultCode.AUTHORISED
import de.braberio.network.entity.payment.webcomponent.AdyenWebComponentResponse.ResultCode.RECEIVED
import de.braberio.network.entity.payment.webcomponent.AdyenWebComponentResponse.ResultCode.REDIRECT_SHOPPER
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import result.WebComponentResponse
import kotlinx.coroutines.CoroutineScope as AppCoroutineScope
import theme.StringResolver
import webpayment.AdyenActionTaker
import webpayment.WebComponentError
import webpayment.WebComponentStarter
import webpayment.WebComponentSuccess

class AdyenWebComponentPayment(
  val startWebComponentPayment: WebComponentStarter,
  val reservationInfo: TrackingInfoProvider,
  val takeWebComponentAdyenAction: AdyenActionTaker,
  private val trackFailedPayment: PaymentErrorReporter,
  private val paymentHashLocalStore: PaymentCallbacks,
  val getStringFromResId: StringResolver,
  val ioDispatcher: CoroutineDispatcher
) {

  /**
   * Both error paths report against this, and the start call reads its method, so reading it
   * before it is assigned throws.
   */
  internal lateinit var paymentMethod: PaymentMethod2
  /**
   * Sent as the return URL when the payment starts.
   */
  internal lateinit var returnUrl: String
  /**
   * May stay null; it is passed unchanged into RemotePaymentDetails.
   */
  internal var paymentMethodDetails: PaymentMethodDetails? = null
  /**
   * Must be non-null when the payment starts, or the start call throws before any request is sent.
   */
  internal var paymentReference: String? = null
  /**
   * Overwritten by every successful response; takeAdyenActionCoroutine requires it non-null.
   */
  internal var paymentHash: String? = null
  var adyenActionData: ActionComponentData? = null
  private var isPaymentInProgress = false
  /**
   * takeAdyenAction launches on this scope, so it must be assigned first.
   */
  lateinit var coroutineScope: AppCoroutineScope

  /**
   * Starts null. Because AuthorizationSuccess is a data class, a repeated result with the same
   * hash equals the current value and is not emitted again.
   */
  private val paymentResultFlow = MutableStateFlow<AuthorizationSuccess?>(null)
  /**
   * The result of a payment made through a third party.
   */
  val paymentResult: StateFlow<AuthorizationSuccess?> = paymentResultFlow

  /**
   * Each redirect is wrapped in a ConsumableEvent so that an observer handles it once.
   */
  private val redirectActionLiveData = MutableLiveData<ConsumableEvent<RedirectActionData>>()
  val redirectAction: MutableLiveData<ConsumableEvent<RedirectActionData>> = redirectActionLiveData

  val isLoading = ObservableBoolean(false)
  /**
   * Set only on the error paths: false after onPayFailed, and the response's own flag after a
   * WebComponentError.
   */
  val isRetryable = ObservableBoolean(false)
  val errorMessage = ObservableField<String>()
  var currentStep : PaymentAction = PaymentAction.START_PAYMENT

  /**
   * Communicates the payments details reported by Adyen to the backend.
   * @param adyenActionDetails [ActionComponentData] the action data reported by Adyen
   */
  fun takeAdyenAction(adyenActionDetails: ActionComponentData)  {
    // The step and the action data are recorded on the caller's thread before the backend call is
    // launched.
    currentStep = PaymentAction.TAKE_ADYEN_ACTION
    adyenActionData = adyenActionDetails
    // The backend call runs on ioDispatcher, not the caller's thread.
    // The backend call is TakeAdyenActionCoroutine.
    coroutineScope.launch(ioDispatcher) {
      takeAdyenActionCoroutine(adyenActionDetails)
    }
  }

  /**
   * Shows the unknown error message, logs the error and tracks the failed payment.
   */
  fun onPayFailed(payError: DispatchHandler) {
    val message = getStringFromResId.getStringResource(StringResources.payment_unkown_error_message)
    isLoading.set(false)
    errorMessage.set(message)
    isRetryable.set(false)
    // The exception is cast to CheckoutException before it is wrapped and logged.
    Logger.logException(RuntimeException(payError.exception as CheckoutException))
    trackFailedPayment.reportPaymentError(paymentMethod, payError.errorMessage())
    // Clearing the stored hash here matches the non-retryable branch of handleResult.
    paymentHashLocalStore.clear()
  }

  /**
   * Filter the different states of payment and react accordingly.
   */
    fun WebComponentResponse.handleResult() {
        val response = this
        when (response) {

            is WebComponentSuccess -> {
                val webComponentResponse = response.response
                val hash = webComponentResponse.paymentHash
                paymentHash = hash
                // Throws if the response has no hash. The hash is stored before branching, so both
                // redirect and authorized results leave it in place.
                paymentHashLocalStore.sendPaymentHash(hash!!)
                when (webComponentResponse.resultCode) {
                    REDIRECT_SHOPPER -> {
                        // postValue allows this to run off the main thread, as it does in the
                        // ioDispatcher launch from takeAdyenAction; the action must be non-null.
                        redirectActionLiveData.postValue(
                            ConsumableEvent(RedirectActionData(webComponentResponse.action!!))
                        )
                    }

                    // Result codes other than these three leave all state unchanged, including
                    // isLoading.
                    AUTHORISED, RECEIVED -> {
                        paymentResultFlow.value = AuthorizationSuccess(hash)
                    }
                }
            }
            is WebComponentError -> {
                isLoading.set(false)
                errorMessage.set(response.message)
                isRetryable.set(response.retryable)
                trackFailedPayment.reportPaymentError(paymentMethod, response.errorDetails)
                // A retryable error keeps the stored hash; only a final error clears it.
                if (!response.retryable) {
                    paymentHashLocalStore.clear()
                }
            }
        }
    }


}
