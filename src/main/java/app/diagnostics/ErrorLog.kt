package app.diagnostics

import android.util.Log

/** Logs an exception that a component caught and turned into a result, tagged with the component's name. */
object ErrorLog {
    @JvmStatic
    fun report(source: Class<*>, e: Throwable) {
        Log.e(source.simpleName, "Unexpected error", e)
    }
}
