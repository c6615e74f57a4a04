// Stands in for the Datadog Android SDK's tracer builder (its class c8.b_2), which no registry serves:
// g is the sample rate in percent, d the partial flush threshold, e whether spans go with RUM.
package c8

class b_2(private val sdkCore: N6.a_2?) {
    @JvmField var g: Double = 100.0
    @JvmField var d: Int = 5
    @JvmField var e: Boolean = true

    fun a(): AndroidTracer = AndroidTracer(sdkCore, g, d, e)
}

/** The tracer's settings on its SDK instance. */
class AndroidTracer(
    val sdkCore: N6.a_2?,
    val sampleRate: Double,
    val partialFlushThreshold: Int,
    val bundleWithRum: Boolean,
)
