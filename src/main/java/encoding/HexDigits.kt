package encoding

/**
 * The value of one hexadecimal digit, either case: '7' is 7, 'b' and 'B' are 11. Any other
 * character throws IllegalArgumentException.
 */
fun Char.decodeHexDigit(): Int = when (this) {
    in '0'..'9' -> this - '0'
    in 'a'..'f' -> this - 'a' + 10
    in 'A'..'F' -> this - 'A' + 10
    else -> throw IllegalArgumentException("Unexpected hex digit: $this")
}
