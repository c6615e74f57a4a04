package exclusions

import emoji.EmojiCallback
import emoji.EmojiMetadata

/**
 * Marks the emoji that spans the whole of [exclusion] as one that is always replaced (bit 4 of its
 * cache state), and stops the scan there.
 */
class ExclusionCollector(private val exclusion: String) : EmojiCallback {
    override fun handle(sequence: CharSequence, start: Int, end: Int, metadata: EmojiMetadata): Boolean {
        if (start == 0 && end == exclusion.length) {
            metadata.cacheState = metadata.cacheState or 4
            return false
        }
        return true
    }

    override fun result(): Any? = this
}
