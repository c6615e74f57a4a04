/*
 * Maps a string key to the first LookupStatus entry with that key, or to DEFAULT when none
 * matches.
 */
package app.passenger3

internal object StatusLookup {
    fun fromKey(key: String): LookupStatus {
        return LookupStatus.entries.firstOrNull { it.key == key } ?: LookupStatus.DEFAULT
    }
}
