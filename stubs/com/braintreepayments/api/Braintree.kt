// Stands in for the Braintree Android SDK (com.braintreepayments.api), a payment SDK no registry serves.
// A plain stand-in written from the project's callers; it answers unpaid: nothing here ever reports a
// successful payment.
package com.braintreepayments.api

open class BraintreeException @JvmOverloads constructor(message: String? = null, cause: Throwable? = null) :
    java.io.IOException(message, cause)

class BrowserSwitchException(message: String) : Exception(message)

class PayPalBrowserSwitchException(message: String) : BraintreeException(message)

class InvalidArgumentException(message: String) : BraintreeException(message)

class UserCanceledException @JvmOverloads constructor(message: String = "User canceled.") : BraintreeException(message)

/** An error answer from the gateway: a status code, b message, c original response, d field errors. */
class ErrorWithResponse(@JvmField var a: Int) : BraintreeException() {
    @JvmField var b: String? = null
    @JvmField var c: String? = null
    @JvmField var d: List<Any?>? = null
    override val message: String? get() = b
}

/** A parsed authorization string. */
abstract class Authorization(@JvmField val rawValue: String) {
    override fun toString(): String = rawValue
}

class TokenizationKey(value: String) : Authorization(value)

class ClientToken(value: String) : Authorization(value)

/** An authorization that could not be parsed; errorMessage says why. */
class InvalidAuthorization(value: String, @JvmField val errorMessage: String) : Authorization(value)
