// Stand-in for the logger of the SDK whose file helpers app.util.SdkUtils holds, under the name the
// sources give it (logging.SdkLog): messages go to android.util.Log under the calling class's name.
package logging

import android.util.Log

object SdkLog {
    /** Level 0 is debug, 1 info, 2 warning; any other level is an error. */
    @JvmStatic
    fun log(level: Int, source: Class<*>, message: String) {
        val priority = when (level) {
            0 -> Log.DEBUG
            1 -> Log.INFO
            2 -> Log.WARN
            else -> Log.ERROR
        }
        Log.println(priority, source.simpleName, message)
    }

    @JvmStatic
    fun logError(source: Class<*>, error: Throwable) {
        Log.e(source.simpleName, error.message, error)
    }
}
