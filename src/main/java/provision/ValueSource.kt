package provision

/** Hands out a value each time it is asked; whether it builds a new one or keeps one is up to the source. */
interface ValueSource {
    fun provide(): Any?
}
