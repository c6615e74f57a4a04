// Stand-in for the Datadog trace SDK's propagation styles (which headers carry a trace to the
// backend: Datadog's own, B3 single and multi header, W3C trace context), which no registry serves,
// under the name the sources give it (tracing.TracingHeaderType).
package tracing

enum class TracingHeaderType { DATADOG, B3, B3MULTI, TRACECONTEXT }
