// Stands in for the Adyen checkout Android SDK (com.adyen.checkout / com.adyen.threeds2), which no
// registry serves. A plain stand-in written from the project's callers.
package com.adyen.checkout.core

import android.util.Log

/**
 * The checkout's logger: callers ask [Logger.shouldLog] before building a message and then
 * [Logger.log] it. The default logger writes errors and asserts to android.util.Log.
 */
object AdyenLogger {

    interface Logger {
        fun shouldLog(level: AdyenLogLevel): Boolean
        fun log(level: AdyenLogLevel, tag: String, message: String, throwable: Throwable?)
    }

    private class AndroidLogger(val threshold: AdyenLogLevel) : Logger {
        override fun shouldLog(level: AdyenLogLevel): Boolean =
            threshold != AdyenLogLevel.NONE && level.priority >= threshold.priority

        override fun log(level: AdyenLogLevel, tag: String, message: String, throwable: Throwable?) {
            if (!shouldLog(level)) return
            val text = if (throwable != null) message + ": " + Log.getStackTraceString(throwable) else message
            Log.println(minOf(level.priority, Log.ASSERT), tag, text)
        }
    }

    @JvmStatic
    var logger: Logger = AndroidLogger(AdyenLogLevel.ERROR)
}
