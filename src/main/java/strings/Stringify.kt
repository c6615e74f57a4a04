package strings

import android.os.Bundle

/**
 * The bundle's entries for a log line, e.g. "{key=value, other=2}"; a nested bundle is written
 * the same way.
 */
fun Bundle.stringify(): String =
    keySet().joinToString(prefix = "{", postfix = "}") { key ->
        @Suppress("DEPRECATION")
        val value = get(key)
        "$key=${if (value is Bundle) value.stringify() else value}"
    }
