// Stands in for Retrofit's platform internals (package-private in the library), under the names the
// sources give them: what app.core.misc.SessionLifecycleClient's builder puts into the client it
// builds. The client is a real retrofit2.Retrofit, which adds its own built-in and default factories.
package platform

import callbackexec.CallbackExecutor
import retrofit2.CallAdapter
import retrofit2.Converter

/**
 * The factories a client gets besides the caller's. Retrofit adds its own default call adapter and
 * converters when the client is built, so none are listed here.
 */
class BuiltInFactories {
    fun defaultCallAdapterFactories(callbackExecutor: CallbackExecutor): List<CallAdapter.Factory> = emptyList()

    fun defaultConverterFactories(): List<Converter.Factory> = emptyList()
}

object Platform {
    @JvmField
    val callbackExecutor = CallbackExecutor()

    @JvmField
    val builtInFactories = BuiltInFactories()
}

/**
 * The converters every client has first. Retrofit registers its own built-in converters ahead of
 * all others, so this factory converts nothing itself. [kind] selects nothing here.
 */
class BuiltInConverters(@Suppress("unused") private val kind: Int) : Converter.Factory()
