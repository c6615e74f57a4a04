// Stands in for internals of the Usercentrics consent-management SDK, which no registry serves, under the
// names the project's merged sources give them (app.braberio.integration.IntegrationHub,
// app.support2.ThreadLocalHolder). Written from the callers.
package cyvotra

/** The labels of a service's stored-information list, and how a max age is shown. */
class CookieInformationLabels(
    @JvmField val identifier: String = "Identifier",
    @JvmField val type: String = "Type",
    @JvmField val duration: String = "Duration",
    @JvmField val cookieRefresh: String = "Cookie refresh",
    @JvmField val domain: String = "Domain",
    @JvmField val purposes: String = "Purposes",
    @JvmField val anyDomain: String = "any domain",
    @JvmField val subdomains: String = "multiple subdomains",
    @JvmField val yes: String = "yes",
    @JvmField val no: String = "no",
    @JvmField val day: String = "day",
    @JvmField val days: String = "days",
    @JvmField val hour: String = "hour",
    @JvmField val hours: String = "hours",
    @JvmField val minute: String = "minute",
    @JvmField val minutes: String = "minutes",
    @JvmField val second: String = "second",
    @JvmField val seconds: String = "seconds",
) {
    /** A max age in seconds as its largest whole units, e.g. 90061 as "1 day 1 hour 1 minute 1 second". */
    fun formatDuration(totalSeconds: Long): String {
        val parts = ArrayList<String>()
        var rest = totalSeconds
        for ((size, one, many) in listOf(Triple(86400L, day, days), Triple(3600L, hour, hours), Triple(60L, minute, minutes), Triple(1L, second, seconds))) {
            val count = rest / size
            rest %= size
            if (count > 0) parts.add("$count " + if (count == 1L) one else many)
        }
        return parts.joinToString(" ")
    }
}

/** A heading with its lines. */
data class LabeledSection(val heading: String, val lines: List<String>)
