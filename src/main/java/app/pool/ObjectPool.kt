/*
 * A fixed-capacity stack of reusable instances: release pushes on top, and acquire pops the most
 * recently released one or returns null when empty.
 */
package app.pool

public open class ObjectPool<T : Any>(maxSize: Int) {
    @JvmField
    public var size: Int = 0

    @JvmField
    public val pool: Array<Any?>

    init {
        // A maxSize of zero or less throws IllegalArgumentException.
        require(maxSize > 0) { "The max pool size must be > 0" }
        pool = arrayOfNulls<Any?>(maxSize)
    }

    public constructor() : this(256)

    @Suppress("UNCHECKED_CAST")
    public fun acquire(): T? {
        return if (size > 0) {
            val lastIndex = size - 1
            val result = pool[lastIndex] as T
            pool[lastIndex] = null
            size--
            result
        } else {
            null
        }
    }

    public fun release(instance: T?) {
        // When the pool is full the instance is dropped without notice.
        if (size < pool.size) {
            pool[size++] = instance
        }
    }

    public fun releaseIfAbsent(instance: T): Boolean {
        // Scans every slot by identity, so an equal but distinct object passes; the same object
        // throws IllegalStateException.
        check(pool.none { it === instance }) { "Already in the pool!" }
        return if (size < pool.size) {
            pool[size++] = instance
            true
        } else {
            false
        }
    }
}
