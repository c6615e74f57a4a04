package emoji

import android.util.SparseArray

/**
 * A node of the emoji trie, keyed by code point: the nodes that continue a sequence, and the emoji
 * that the sequence up to here makes, if any.
 */
class EmojiNode(@JvmField val metadata: EmojiMetadata?) {
    @JvmField
    var children: SparseArray<EmojiNode>? = null
}
