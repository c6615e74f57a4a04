/*
 * Sends a Satispay payment request for the current reservation and turns its outcome into the
 * observable state held by SatispayPaymentState. It runs inside that state's scope, so every
 * dependency and UI field it touches lives on the state object. It expects init to have set
 * paymentMethod and createPayment to have set orderId before it starts. The network response is
 * first mapped to SuccessResult or ErrorResult. The result then either stores the payment hash and
 * posts a redirect, or stops loading, shows the error and reports it.
 */
package app.payment.satispay

import app.event.ConsumableEvent
import app.payment.adyen3.AdyenRequest
import app.resource.ids.R
import app.result.ApiErrorType
import app.result.LocalError
import app.result.Error
import app.result.Success
import de.braberio.network.entity.payment.PaymentError
import de.braberio.network.entity.payment.RemotePaymentDetails
import de.braberio.network.entity.payment.satispay.SatispayRequestParams
import de.braberio.network.entity.payment.satispay.SatispayResponse
import de.braberio.network.entity.payment.satispay.SatispayResponse.ResultCode.REDIRECT_SHOPPER
import result.ErrorResult
import result.SuccessResult

internal fun satispayPaymentCoroutine(state: SatispayPaymentState) = state.run {
    if (reservationInfo.isAvailable()) {
        val token = reservationInfo.token
        val code = reservationInfo.code
        // Both values use !!, so a missing numeric id or order id throws NullPointerException
        // inside the launched coroutine instead of producing an ErrorResult.
        val totalInCents = reservationInfo.numericId!!
        val orderId = orderId!!
        val paymentMethodId = paymentMethod.method

        val paymentDetails = RemotePaymentDetails(method = paymentMethodId)

        val result =
            startSatispayPayment.run {
                val currency = getUserCurrency.store.toCurrency().code
                val garsatiaDeviceId = getGarsatiaDeviceId.fetchDeviceId()
                SatispayRequestParams(
                    token,
                    code,
                    currency = currency,
                    returnUrl = "satispay://payments.example/satispay",
                    signature = orderId,
                    payment = paymentDetails,
                    garsatiaDeviceId = garsatiaDeviceId,
                    totalInCents = totalInCents,
                ).let { satispayRequestParams ->
                    AdyenRequest<SatispayResponse, SatispayRequestParams>(
                        satispayRequestParams,
                        networkService,
                        connectionChecker,
                        converterFactory,
                        errorStringProvider,
                    ).let { request -> request.execute(request.networkService.createSatispayPayment(request.params)) }
                }.let { response ->
                    when (response) {
                        is Success -> SuccessResult(response.data as SatispayResponse)
                        is Error -> {
                            // The response code decides retryability: a 503 gives isRetryable
                            // true, while a 400 gives false, which later clears the stored payment
                            // hash.
                            val error = response.error
                            ErrorResult(
                                error.description,
                                // Server side failures keep the error visible and the payment hash
                                response.responseCode >= 500,
                                when (error) {
                                    is PaymentError -> error.error
                                    is LocalError -> error.localError.error
                                    else -> ApiErrorType.GENERIC_API_ERROR.error
                                },
                            )
                        }
                    }
                }
            }

        when (result) {
            is SuccessResult -> {
                val details = result.response
                // The hash is stored before any navigation. Any result code other than
                // REDIRECT_SHOPPER leaves navigation untouched, and isLoading stays set.
                paymentHashLocalStore.sendPaymentHash(details.paymentHash!!)
                when (details.resultCode) {
                    // postValue is used because this runs on the IO dispatcher, off the main
                    // thread.
                    REDIRECT_SHOPPER -> mutableNavigation.postValue(ConsumableEvent(RedirectAction(details.action.url)))
                }
            }
            is ErrorResult -> {
                isLoading.set(false)
                errorMessage.set(result.message)
                isErrorVisible.set(result.isRetryable)
                trackFailedPayment.reportPaymentError(paymentMethod, result.errorDescription)

                if (!result.isRetryable) {
                    paymentHashLocalStore.clear()
                }
            }
        }
    } else {
        // Only the error text is set here, so isErrorVisible and the stored hash keep their
        // previous values.
        val error = getStringFromResId.getStringResource(R.string.cart_tickets_empty_text)

        isLoading.set(false)
        errorMessage.set(error)
    }
}
