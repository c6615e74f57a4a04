package device

import android.content.Context
import android.content.res.Configuration

/** How the device is operated. */
object InputModes {
    /**
     * True when the device is driven by keys rather than touch: it has no touchscreen, or a
     * directional pad that is not hidden.
     */
    @JvmStatic
    fun usesKeyNavigation(context: Context): Boolean {
        val configuration = context.resources.configuration
        return configuration.touchscreen == Configuration.TOUCHSCREEN_NOTOUCH ||
            (configuration.navigation == Configuration.NAVIGATION_DPAD &&
                configuration.navigationHidden == Configuration.NAVIGATIONHIDDEN_NO)
    }
}
