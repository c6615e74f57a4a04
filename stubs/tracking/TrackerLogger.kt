// Stands in for the Snowplow tracker's logger, which no registry serves in the version the sources use,
// under the name they give it (tracking.TrackerLogger): messages, formatted with their arguments, go to
// android.util.Log under the tag "SnowplowTracker:<tag>".
package tracking

import android.util.Log

object TrackerLogger {
    @JvmStatic
    fun info(tag: String, message: String, vararg args: Any?) {
        Log.i("SnowplowTracker:$tag", message.format(*args))
    }

    @JvmStatic
    fun debug(tag: String, message: String, vararg args: Any?) {
        Log.d("SnowplowTracker:$tag", message.format(*args))
    }

    @JvmStatic
    fun warn(tag: String, message: String, vararg args: Any?) {
        Log.w("SnowplowTracker:$tag", message.format(*args))
    }

    @JvmStatic
    fun error(tag: String, message: String, vararg args: Any?) {
        Log.e("SnowplowTracker:$tag", message.format(*args))
    }
}
