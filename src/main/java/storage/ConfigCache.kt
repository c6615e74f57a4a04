package storage

/** One stored value of the app's configuration. */
interface ConfigCache {
    fun hasValue(): Boolean

    /** Throws when nothing is stored; callers check [hasValue] first. */
    fun get(): Any

    fun set(value: Any?)

    fun clear()
}
