// Stands in for the Adyen checkout Android SDK (com.adyen.checkout / com.adyen.threeds2), which no
// registry serves. A plain stand-in written from the project's callers.
package com.adyen.checkout.core

import android.util.Log

/** The checkout's log levels with their android.util.Log priorities; NONE logs nothing. */
enum class AdyenLogLevel(val priority: Int) {
    VERBOSE(Log.VERBOSE),
    DEBUG(Log.DEBUG),
    INFO(Log.INFO),
    WARN(Log.WARN),
    ERROR(Log.ERROR),
    ASSERT(Log.ASSERT),
    NONE(Int.MAX_VALUE),
}
