// Stands in for the Datadog SDK's OkHttp tracing interceptors, which no registry serves, under the
// names the sources give them (app.di.ModuleProvider's HTTP client): a sampled request to a traced
// host carries the trace headers of the styles configured for that host. No span is sent anywhere.
package interceptor

import java.security.SecureRandom
import okhttp3.Interceptor
import okhttp3.Response
import qk.a_2 as RateSampler
import tracing.TracingHeaderType

/** Which requests get trace headers: all traced ones, or only the sampled ones. */
enum class TraceInjection { All, Sampled }

/**
 * Adds the trace headers to requests for the hosts in [tracedHosts] (a host matches itself and its
 * subdomains). [listener] and [attributesProvider] are the sources' span callbacks, kept as given.
 */
open class TracingRequestInterceptor(
    val tracedHosts: Map<String, Set<TracingHeaderType>>,
    val listener: Any?,
    val attributesProvider: Any?,
    val sampler: RateSampler,
    val injection: TraceInjection,
) : Interceptor {
    private val random = SecureRandom()

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val host = request.url.host
        val styles = tracedHosts.entries.firstOrNull { (traced, _) -> host == traced || host.endsWith(".$traced") }?.value
        if (styles == null) return chain.proceed(request)
        val sampled = sampler.sample()
        if (!sampled && injection == TraceInjection.Sampled) return chain.proceed(request)
        val traceId = randomHex(16)
        val spanId = randomHex(8)
        val builder = request.newBuilder()
        for (style in styles) {
            when (style) {
                TracingHeaderType.DATADOG -> {
                    builder.header("x-datadog-trace-id", java.lang.Long.parseUnsignedLong(traceId.takeLast(16), 16).toULong().toString())
                    builder.header("x-datadog-parent-id", java.lang.Long.parseUnsignedLong(spanId, 16).toULong().toString())
                    builder.header("x-datadog-sampling-priority", if (sampled) "1" else "0")
                }
                TracingHeaderType.TRACECONTEXT ->
                    builder.header("traceparent", "00-$traceId-$spanId-" + if (sampled) "01" else "00")
                TracingHeaderType.B3 ->
                    builder.header("b3", "$traceId-$spanId-" + if (sampled) "1" else "0")
                TracingHeaderType.B3MULTI -> {
                    builder.header("X-B3-TraceId", traceId)
                    builder.header("X-B3-SpanId", spanId)
                    builder.header("X-B3-Sampled", if (sampled) "1" else "0")
                }
            }
        }
        return chain.proceed(builder.build())
    }

    private fun randomHex(bytes: Int): String {
        val buffer = ByteArray(bytes)
        random.nextBytes(buffer)
        return buffer.joinToString("") { "%02x".format(it) }
    }
}

/** The same tracing as a network interceptor, after redirects and retries. */
class TracingNetworkInterceptor(
    tracedHosts: Map<String, Set<TracingHeaderType>>,
    listener: Any?,
    attributesProvider: Any?,
    sampler: RateSampler,
    injection: TraceInjection,
) : TracingRequestInterceptor(tracedHosts, listener, attributesProvider, sampler, injection)
