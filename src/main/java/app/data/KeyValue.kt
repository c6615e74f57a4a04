/*
 * Holds a string key with an optional string value, converting numbers and booleans with toString
 * and dates with a shared formatter, so that equality and hashing compare only the stored strings.
 */
package app.data

import app.core.misc.CommonUtils
import java.util.Date

open class KeyValue(val key: String, val value: String?) {
    constructor(key: String, value: Number) : this(key, value.toString())

    constructor(key: String, value: Boolean) : this(key, value.toString())

    constructor(key: String, value: Date) : this(key, CommonUtils.formatDateWithOffset(value))

    /**
     * Final so subclasses keep the same equality; for example, KeyValue("a", 1) equals
     * KeyValue("a", "1") because both store "1".
     */
    final override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is KeyValue) return false
        if (key != other.key) return false
        if (value != other.value) return false
        return true
    }

    final override fun hashCode(): Int {
        var result = key.hashCode()
        // A null value contributes 0, so that it matches the null-equals-null case in equals.
        result = 31 * result + (value?.hashCode() ?: 0)
        return result
    }
}
