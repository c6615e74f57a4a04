// Stands in for the Datadog Android SDK's log handlers (its internal package x7), which no registry
// serves: the handler interface (f_2), one that hands a log to several (a_2) and one that writes to
// logcat (g_2).
package x7

import android.util.Log

interface f_2 {
    fun handle(level: Int, message: String, throwable: Throwable?, attributes: Map<String, Any?>)
}

class a_2(private val kind: Int, private val handlers: Array<f_2>) : f_2 {
    override fun handle(level: Int, message: String, throwable: Throwable?, attributes: Map<String, Any?>) {
        handlers.forEach { it.handle(level, message, throwable, attributes) }
    }
}

/** Writes logs to logcat under the service name. */
class g_2(private val serviceName: String) : f_2 {
    override fun handle(level: Int, message: String, throwable: Throwable?, attributes: Map<String, Any?>) {
        Log.println(level, serviceName, if (throwable == null) message else message + "\n" + Log.getStackTraceString(throwable))
    }
}
