// Stands in for Retrofit's platform internals (package-private in the library), under the names the
// sources give them: what app.core.misc.SessionLifecycleClient's builder puts into the client it
// builds. The client is a real retrofit2.Retrofit, which adds its own built-in and default factories.
package clients

import java.util.concurrent.Executor
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit

/** A client on [baseUrl] through [client], with the given factories in order. */
class RestClient(
    client: OkHttpClient,
    val baseUrl: HttpUrl,
    converterFactories: List<Any?>,
    callAdapterFactories: List<Any?>,
    callbackExecutor: Executor,
) {
    val retrofit: Retrofit = Retrofit.Builder().apply {
        client(client)
        baseUrl(baseUrl)
        callbackExecutor(callbackExecutor)
        converterFactories.forEach { addConverterFactory(it as Converter.Factory) }
        callAdapterFactories.forEach { addCallAdapterFactory(it as CallAdapter.Factory) }
    }.build()

    fun <T> create(service: Class<T>): T = retrofit.create(service)
}
