// Stands in for Firebase Remote Config's fetch handler and fetch types (no registry serves Firebase at the
// versions tried), under the names the sources give them: the handler is configfetch.FetchHandler.
package fetch

typealias ConfigFetcher = configfetch.FetchHandler

/** What started a fetch; its value goes into the fetch-type header. */
enum class FetchKind(@JvmField val value: String) {
    BASE("BASE"),
    REALTIME("REALTIME"),
}
