package currency.preference

/** A stored list of values: the supported currencies that the configuration hands out. */
interface ConfigCache<T> {
    fun hasValue(): Boolean

    /** Throws when nothing is stored; callers check [hasValue] first. */
    fun get(): List<T>

    fun set(values: List<T>)

    fun clear()
}
