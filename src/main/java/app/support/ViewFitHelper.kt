package app.support

import java.lang.reflect.Method

/**
 * Below API 29, View.computeFitSystemWindows is reached through reflection: the method, once looked
 * up, is kept here, and the lookup is tried once per process.
 */
object ViewFitHelper {
    @JvmField
    var methodLookedUp: Boolean = false

    @JvmField
    var computeFitSystemWindowsMethod: Method? = null
}
