// Stands in for the Adyen checkout Android SDK (com.adyen.checkout / com.adyen.threeds2), which no
// registry serves. A plain stand-in written from the project's callers; it answers unpaid: nothing here
// ever reports a successful payment.
package com.adyen.checkout.mbway


/** MB WAY payment component: the stand-in can't pay, so it is never ready to submit. */
open class MBWayComponent {
    open fun isConfirmationRequired(): Boolean = false
    open fun submit() {
        throw com.adyen.checkout.core.exception.ComponentException("Adyen checkout is not available: unpaid")
    }
}
