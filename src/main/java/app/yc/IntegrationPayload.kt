/*
 * Wraps a String, Number or Boolean; equality and hash code follow the wrapped value.
 */
package app.yc

class IntegrationPayload private constructor(val value: Any) {
    constructor(value: String) : this(value as Any)
    constructor(value: Number) : this(value as Any)
    constructor(value: Boolean) : this(value as Any)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as IntegrationPayload
        // Boxed types must match: a payload of Int 1 does not equal one of Long 1L.
        return value == other.value
    }

    override fun hashCode(): Int = value.hashCode()
}
