package app.core.shared

import android.util.Log

/**
 * A remote log's writer, as the app's Logger uses it: each entry goes to logcat at its priority,
 * with the attributes after the message.
 */
open class SharedStateHolder(private val tag: String = "RemoteLog") {

    fun reportError(priority: Int, message: String, throwable: Throwable?, attributes: Map<String, Any?>) {
        val text = if (attributes.isEmpty()) message else "$message $attributes"
        Log.println(priority, tag, if (throwable == null) text else text + "\n" + Log.getStackTraceString(throwable))
    }
}
