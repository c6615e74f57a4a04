// Stands in for the Datadog Android SDK's log handler interface (no registry serves the SDK): what a
// logger hands each log to, with its attributes, tags and time.
package logging

interface PlainLogger {
    fun log(
        level: Int,
        message: String,
        throwable: Throwable?,
        attributes: LinkedHashMap<String, Any?>?,
        tags: HashSet<String>?,
        timestamp: Long?
    )
}
