// Stand-in for the Datadog trace SDK's span model (its SpanEvent and the meta, metrics, user, network
// and _dd parts), which no registry serves, under the names the sources give it (app.trace). Plain
// holders with only the members that the span serializer (app.dispatch5.TaggedDelegate.toSpanJson) reads.
package app.trace

class SpanEvent(
    val traceId: String,
    val spanId: String,
    val parentId: String,
    val resource: String,
    val name: String,
    val service: String,
    val duration: Long,
    val start: Long,
    val error: Long,
    val metrics: SpanMetrics,
    val meta: TraceContext
)

class SpanMetrics(
    val topLevel: Long? = null,
    val additionalProperties: Map<String, Number> = emptyMap()
) {
    companion object {
        /** Keys written from the fields themselves, which extra properties may not replace. */
        @JvmField
        val RESERVED_KEYS: Array<String> = arrayOf("_top_level")
    }
}

class TraceContext(
    val version: String,
    val dd: Dd,
    val span: Span,
    val tracer: Tracer,
    val usr: UserInfo,
    val network: Network? = null,
    val additionalProperties: Map<String, String> = emptyMap()
) {
    companion object {
        @JvmField
        val RESERVED_META: Array<String> = arrayOf("version", "_dd", "span", "tracer", "usr", "network")
    }
}

class UserInfo(
    val id: String? = null,
    val name: String? = null,
    val email: String? = null,
    val additionalProperties: Map<String, Any?> = emptyMap()
) {
    companion object {
        @JvmField
        val RESERVED_KEYS: Array<String> = arrayOf("id", "name", "email")
    }
}

class Dd(
    val source: String? = null,
    val application: IdRef? = null,
    val session: IdRef? = null,
    val view: IdRef? = null
)

/** The id of the RUM application, session or view that a span belongs to. */
class IdRef(val id: String? = null)

class Span(val kind: String? = "client")

class Tracer(val version: String)

class Network(val client: Client)

class Client(
    val simCarrier: SimCarrier? = null,
    val signalStrength: String? = null,
    val downlinkKbps: String? = null,
    val uplinkKbps: String? = null,
    val connectivity: String? = null
)

class SimCarrier(val id: String? = null, val name: String? = null)
