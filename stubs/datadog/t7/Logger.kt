// Stands in for the Datadog Android SDK's logger and its builder (its internal package t7), which no
// registry serves.
package t7

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet
import kotlin.random.Random

/** The logger: its handler, attributes and tags. */
class c_2 {
    @JvmField var a: x7.f_2? = null
    @JvmField var b: ConcurrentHashMap<String, Any?> = ConcurrentHashMap()
    @JvmField var c: CopyOnWriteArraySet<String> = CopyOnWriteArraySet()

    /** Hands a log with the logger's attributes to its handler. */
    fun log(level: Int, message: String, throwable: Throwable? = null) {
        a?.handle(level, message, throwable, HashMap(b))
    }
}

/** The logger's builder, on the default SDK instance. */
class b_2 {
    @JvmField val a: N6.a_2 = checkNotNull(H6.b_2.a(null)) { "No Datadog SDK instance is initialized" }
    @JvmField var b: String? = null
    @JvmField var c: Boolean = true
    @JvmField var d: Boolean = false
    @JvmField var e: Boolean = true
    @JvmField var g: Float = 100f

    /** The handler that writes sampled logs to the logs feature; without the feature logs are dropped. */
    fun a(sdkCore: N6.a_2, logsFeature: u7.c_2?): x7.f_2 {
        val sampleRate = g
        return object : x7.f_2 {
            override fun handle(level: Int, message: String, throwable: Throwable?, attributes: Map<String, Any?>) {
                if (logsFeature == null) return
                if (sampleRate < 100f && Random.nextFloat() * 100f >= sampleRate) return
                val withError = if (throwable == null) attributes else attributes + ("error.stack" to throwable.stackTraceToString())
                logsFeature.logs.add(Triple(level, message, withError))
            }
        }
    }
}
