// Stands in for internals of the Usercentrics consent-management SDK, which no registry serves, under the
// names the project's merged sources give them (app.braberio.integration.IntegrationHub,
// app.support2.ThreadLocalHolder). Written from the callers.
package logging

import android.util.Log

/** The SDK's logger: messages with an optional cause; the default writes to android.util.Log. */
interface Logger {
    fun debug(message: String, cause: Throwable? = null) {
        Log.d("Usercentrics", message, cause)
    }

    fun warning(message: String, cause: Throwable? = null) {
        Log.w("Usercentrics", message, cause)
    }

    fun error(message: String, cause: Throwable? = null) {
        Log.e("Usercentrics", message, cause)
    }
}
