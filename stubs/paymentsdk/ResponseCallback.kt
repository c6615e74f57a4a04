// Stands in for the HTTP response callback of the Braintree SDK (com.braintreepayments.api), which no
// registry serves: the body of an answer, or the error that stopped it.
package paymentsdk

fun interface ResponseCallback {
    fun onResult(body: String?, error: Exception?)
}
