// Stand-in for the Snowplow tracker's logger under the name the sources give it (app.referrer): a
// message at a level given by its letter ("e", "w", "d", "v") goes to android.util.Log.
package app.referrer

import android.util.Log

object SnowplowLogger {
    private const val TAG = "Snowplow"

    @JvmStatic
    fun log(level: String, message: String) {
        val priority = when (level) {
            "e" -> Log.ERROR
            "w" -> Log.WARN
            "d" -> Log.DEBUG
            else -> Log.VERBOSE
        }
        Log.println(priority, TAG, message)
    }
}
