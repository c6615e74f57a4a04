package emoji

/**
 * Where a scan of a text stands in the emoji trie: state 1 between emojis, 2 while walking a
 * sequence; the node reached, how many code points deep, the node of the emoji to report and the
 * last code point read.
 */
class ProcessorState(private val root: EmojiNode) {
    @JvmField
    var state: Int = 1

    @JvmField
    var currentNode: EmojiNode? = root

    @JvmField
    var flushNode: EmojiNode? = null

    @JvmField
    var depth: Int = 0

    @JvmField
    var lastCodepoint: Int = 0

    fun reset() {
        state = 1
        currentNode = root
        depth = 0
    }

    /** A single code point counts as an emoji only when the emoji variation selector (U+FE0F) asks for it. */
    fun prefersEmojiStyle(): Boolean = lastCodepoint == 0xFE0F
}
