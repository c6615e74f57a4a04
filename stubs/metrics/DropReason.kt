// Stands in for Google's data transport drop reasons (no registry serves the library), under the name
// the sources give them; the library's own spelling INVALID_PAYLOD is kept.
package metrics

enum class DropReason {
    REASON_UNKNOWN,
    MESSAGE_TOO_OLD,
    CACHE_FULL,
    PAYLOAD_TOO_BIG,
    MAX_RETRIES_REACHED,
    INVALID_PAYLOD,
    SERVER_ERROR,
}
