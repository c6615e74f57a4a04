package app.key

class TaggedKey(
    val key: String,
    val tag: String?
) {
    // Tags only take part when both sides have a non-blank one; otherwise the keys alone decide.
    override fun equals(other: Any?): Boolean {
        return if (
            other is TaggedKey &&
            (tag.isNullOrBlank() || other.tag.isNullOrBlank())
        ) {
            key == other.key
        } else {
            other is TaggedKey &&
                tag == other.tag &&
                key == other.key
        }
    }

    /**
     * Hash on key alone, because keys that compare equal may still carry different tags.
     */
    override fun hashCode(): Int = key.hashCode()
}
