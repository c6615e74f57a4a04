// Stand-in for the Datadog SDK's attribute constraints (DatadogDataConstraints), which no registry
// serves, under the name the sources give them (app.attributes.EventMapper, built with the SDK's
// logger): blank keys go, at most 128 attributes are kept, and a key nested deeper than 10 levels
// has its further dots written as underscores.
package app.attributes

import com.datadog.android.api.InternalLogger

class EventMapper(private val internalLogger: InternalLogger) : AttributeSource {

    override fun <T> fetchWithDefaults(attributes: Map<String, T>, keyPrefix: String?): Map<String, T> {
        val prefixDepth = keyPrefix?.let { p -> p.count { it == '.' } + 1 } ?: 0
        val kept = attributes.filterKeys { it.isNotBlank() }
        if (kept.size > MAX_ATTRIBUTES) {
            internalLogger.log(
                InternalLogger.Level.WARN, InternalLogger.Target.USER,
                { "Too many attributes were added for [$keyPrefix], ${kept.size - MAX_ATTRIBUTES} had to be discarded." }
            )
        }
        return kept.entries.take(MAX_ATTRIBUTES).associate { (key, value) -> flatten(key, prefixDepth) to value }
    }

    private fun flatten(key: String, prefixDepth: Int): String {
        var depth = prefixDepth
        val chars = key.toCharArray()
        for (i in chars.indices) {
            if (chars[i] == '.' && ++depth > MAX_DEPTH) chars[i] = '_'
        }
        return String(chars)
    }

    private companion object {
        const val MAX_ATTRIBUTES = 128
        const val MAX_DEPTH = 9
    }
}
