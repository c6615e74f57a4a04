/*
 * Describes a PayU credit card payment call that carries the merchant, account, amount, currency,
 * method, signature and locale. It passes the PayU response and error classes to the ApiRequest
 * base. It keeps no cached state, so refresh and invalidate do nothing.
 */
package payment4

import app.di4.Listener
import app.di4.Marker
import app.di4.RemoteApi as NetworkService
import app.requests.ApiRequest
import de.braberio.network.entity.payment.payu.PayUCreditCardResponse
import de.braberio.network.entity.payment.payu.PayUPaymentError
import retrofit2.Converter

class PayUCreditCardRequest(
	val merchantId: String?,
	val accountId: String?,
	val currency: String,
	val amount: Int,
	val paymentMethod: String,
	val signature: String,
	val locale: String?,
	val networkService: NetworkService,
	connectionChecker: Marker,
	converterFactory: Converter.Factory,
	errorStringProvider: Listener
) :
	ApiRequest<PayUCreditCardResponse>(PayUCreditCardResponse::class.java, PayUPaymentError::class.java, connectionChecker, converterFactory, errorStringProvider) {

	/**
	 * A fixed return URL with a custom scheme, the same for every request.
	 */
	val returnUrl = "examplepayu://app.example/creditcard"

	// Like the other network requests (ErrorMappedRequest), it keeps no value of its own: its
	// result is what handleCall returns.
	override val value: Any? get() = null

	override fun refresh() = Unit

	override fun invalidate() = Unit
}
