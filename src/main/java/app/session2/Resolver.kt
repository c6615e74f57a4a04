/*
 * Resolves a ParcelMeasure at most once, under a lock. The parent is resolved first, its result is
 * passed to the factory together with the pending order, and the inputs are then cleared so that
 * later calls return the cached value.
 */
package app.session2

import app.orders.AddOrderUseCase

class Resolver {
    var pending: AddOrderUseCase? = null
    var parent: Resolver? = null
    var factory: MediationSource? = null
    var resolved: ParcelMeasure? = null

    @Synchronized
    fun resolve(): ParcelMeasure? {
        if (resolved == null && factory != null) {
            val p = parent?.resolve()
            resolved = pending?.let { factory!!.resolveOption(it, p) }
            // The inputs are dropped even when the factory returned null, so a null result stays
            // final and is never retried.
            pending = null
            parent = null
            factory = null
        }
        return resolved
    }
}
