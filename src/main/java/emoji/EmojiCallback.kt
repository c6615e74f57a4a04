package emoji

/** Hears of each emoji that a scan of a text finds, and answers the scan's result at its end. */
interface EmojiCallback {
    /** Returns whether the scan goes on after this emoji over [start, end). */
    fun handle(sequence: CharSequence, start: Int, end: Int, metadata: EmojiMetadata): Boolean

    fun result(): Any?
}
