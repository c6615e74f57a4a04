// Stands in for the Datadog SDK's hosts sanitizer (no registry serves Datadog), under the name the sources
// give it: the first-party hosts of a feature, keeping only valid host names and IP addresses.
package listutil

import android.util.Log

object ListUtil {
    private val validHost = Regex(
        "^(([a-zA-Z0-9]|[a-zA-Z0-9][a-zA-Z0-9-]*[a-zA-Z0-9])\\.)*([A-Za-z0-9]|[A-Za-z0-9][A-Za-z0-9-]*[A-Za-z0-9])$",
    )
    private val validIp = Regex("^(\\d{1,3})(\\.\\d{1,3}){3}$")

    /** The [hosts] of [feature] that are valid host names or IPv4 addresses; the others are logged and dropped. */
    @JvmStatic
    fun combine(feature: String, hosts: List<String>): List<String> = hosts.filter { host ->
        val valid = validIp.matches(host) || validHost.matches(host)
        if (!valid) {
            Log.e("Datadog", "You are using a malformed host for $feature: $host; it will be ignored.")
        }
        valid
    }
}
