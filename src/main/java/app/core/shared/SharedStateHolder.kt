package app.core.shared

import android.util.Log

/**
 * The app's remote log: takes messages and errors at a log priority (android.util.Log's levels) with
 * their attributes. Without a log backend here, each entry goes to the device log under [tag].
 */
class SharedStateHolder(val tag: String = "Braberio") {

    fun reportError(priority: Int, message: String, throwable: Throwable?, attributes: Map<String, Any?>) {
        val text = if (attributes.isEmpty()) message else "$message $attributes"
        Log.println(priority, tag, if (throwable == null) text else text + "\n" + Log.getStackTraceString(throwable))
    }
}
