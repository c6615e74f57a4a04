// Stands in for the Datadog Android SDK's OpenTracing tracer (its class Kr.a_2), which no registry
// serves: an OpenTracing mock tracer whose finished spans, sampled at the tracer's rate, go to the SDK
// instance's tracing feature.
package Kr

import io.opentracing.mock.MockSpan
import io.opentracing.mock.MockTracer
import kotlin.random.Random

class a_2(private val tracer: c8.AndroidTracer) : MockTracer() {
    override fun onSpanFinished(mockSpan: MockSpan) {
        if (tracer.sampleRate < 100.0 && Random.nextDouble() * 100.0 >= tracer.sampleRate) return
        super.onSpanFinished(mockSpan)
        (tracer.sdkCore?.l("tracing")?.b() as? e8.a_2)?.write(mockSpan)
    }
}
