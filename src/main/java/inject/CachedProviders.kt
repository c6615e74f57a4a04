package inject

import dagger.internal.DoubleCheck
import javax.inject.Provider

/** Scoped providers for the hand-built object graph: each wraps its provider so that it builds once (Dagger's DoubleCheck). */
object CachedProviders {
    @JvmStatic
    fun <T> cached(provider: Provider<T>): Provider<T> = DoubleCheck.provider(provider)
}
