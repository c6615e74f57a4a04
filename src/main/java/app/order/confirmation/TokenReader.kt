package app.order.confirmation

/** Reads a stream of tokens one at a time: skips the next token, or reads it as a string. */
interface TokenReader {
    /** Skips the next token. */
    fun consumeToken()

    /** Reads the next token as a string. */
    fun readString(): String
}

/** A value read from a token stream, with the position it ends at. */
data class ParsedValue(val value: String, val position: Int)
