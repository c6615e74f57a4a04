// Stands in for the Datadog Android SDK's tracing feature (its class e8.a_2), which no registry
// serves: registered on an SDK instance, it keeps the finished spans that its tracer hands it.
package e8

import android.content.Context
import io.opentracing.mock.MockSpan
import java.util.Collections

class a_2(
    @JvmField val sdkCore: N6.a_2,
    @JvmField val spanEventMapper: Ul.b_2,
    @JvmField val networkInfoEnabled: Boolean,
) : N6.Feature {
    override val featureName: String = "tracing"

    /** The finished spans, oldest first. */
    val spans: MutableList<MockSpan> = Collections.synchronizedList(ArrayList())

    var context: Context? = null
        private set

    override fun onInitialize(context: Context) {
        this.context = context
    }

    fun write(span: MockSpan) {
        spans.add(spanEventMapper.map(span))
    }
}
