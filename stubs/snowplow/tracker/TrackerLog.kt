// Stands in for the Snowplow Android tracker's internals (under the names the sources give them), which no
// registry serves at the versions tried. A plain stand-in written from the project's callers; nothing is sent.
package snowplow.tracker

import android.util.Log

/** The tracker's log. */
object TrackerLog {
    @JvmStatic fun warn(tag: String, message: String) {
        Log.w(tag, message)
    }

    @JvmStatic fun info(tag: String, message: String) {
        Log.i(tag, message)
    }

    /** [format] filled with [args], as String.format does. */
    @JvmStatic fun debug(tag: String, format: String, vararg args: Any?) {
        Log.d(tag, String.format(format, *args))
    }

    /** [format] filled with [args], as String.format does. */
    @JvmStatic fun error(tag: String, format: String, vararg args: Any?) {
        Log.e(tag, String.format(format, *args))
    }
}
