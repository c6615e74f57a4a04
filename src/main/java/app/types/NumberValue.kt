package app.types

/**
 * A whole number to be written into a bit field of a TC string.
 */
class NumberValue(val value: Long) {
    constructor(value: Int) : this(value.toLong())
}
