/*
 * Function object that creates a new DefaultCacheStorage on each call; both variants build the
 * same type.
 */
package app.cyvotra

import app.cache2.DefaultCacheStorage

class DefaultHolderFactory(
    private val variant: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (variant) {
            0 -> DefaultCacheStorage()
            else -> DefaultCacheStorage()
        }
    }

    companion object {
        /**
         * Shared instances for variants 0 and 1.
         */
        val defaultFactory: DefaultHolderFactory = DefaultHolderFactory(0)
        val alternateFactory: DefaultHolderFactory = DefaultHolderFactory(1)
    }
}
