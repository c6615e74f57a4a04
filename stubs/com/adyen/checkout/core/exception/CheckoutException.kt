// Stands in for the Adyen checkout Android SDK (com.adyen.checkout / com.adyen.threeds2), which no
// registry serves. A plain stand-in written from the project's callers; it answers unpaid: nothing here
// ever reports a successful payment.
package com.adyen.checkout.core.exception

open class CheckoutException @JvmOverloads constructor(
    errorMessage: String?,
    cause: Throwable? = null,
) : RuntimeException(errorMessage, cause) {
    /** The form with a trailing flags word that some callers pass; the flags are not used. */
    constructor(errorMessage: String?, cause: Throwable?, @Suppress("UNUSED_PARAMETER") flags: Int) :
        this(errorMessage, cause)
}
