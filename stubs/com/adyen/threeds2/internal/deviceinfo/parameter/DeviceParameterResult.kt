// Stands in for the Adyen checkout Android SDK (com.adyen.checkout / com.adyen.threeds2), which no
// registry serves. A plain stand-in written from the project's callers; it answers unpaid: nothing here
// ever reports a successful payment.
package com.adyen.threeds2.internal.deviceinfo.parameter


/** One collected device parameter; a plain holder. */
open class DeviceParameterResult(val value: Any? = null) {
    /** A parameter that could be read, by the type of its value. */
    open class Success(value: Any?) : DeviceParameterResult(value) {
        class BooleanValue(value: Boolean?) : Success(value)
    }
}
