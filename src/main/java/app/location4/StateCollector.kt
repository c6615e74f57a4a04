/*
 * A suspend function object that emits ParcelMeasure.kind through the request cache's cache each
 * time it is invoked.
 */
package app.location4

import kotlinx.coroutines.CoroutineScope
import search.prefs.ParcelMeasure

class StateCollector(
    val requestCache: RequestCache
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        requestCache.cache.emitValue(ParcelMeasure.kind)
    }
}
