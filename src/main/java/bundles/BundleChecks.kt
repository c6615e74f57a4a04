package bundles

import android.os.Bundle

/** True when this bundle is present and holds every one of [keys], whatever their values. */
fun Bundle?.containsKeys(vararg keys: String): Boolean = this != null && keys.all { containsKey(it) }

/** The bundle's keys and values for a log line, or "null" for a missing bundle. */
fun Bundle?.toStringDebug(): String =
    this?.keySet()?.joinToString(prefix = "Bundle[", postfix = "]") { "$it=${get(it)}" } ?: "null"

/** Same as [toStringDebug], called with the bundle as argument. */
fun describe(bundle: Bundle?): String = bundle.toStringDebug()

/** The bundle description for Java-style callers. */
object BundleFormatter {
    @JvmStatic
    fun describe(bundle: Bundle?): String = bundle.toStringDebug()
}
